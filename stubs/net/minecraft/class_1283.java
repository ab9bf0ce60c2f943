// Stand-in for Minecraft's DamageTracker (class_1283): when an entity was last hurt, and by what.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1283 {
    private final List<class_1282> recentDamage = new ArrayList<>();
    private final class_1309 entity;
    private int ageOnLastDamage;
    private int ageOnLastAttacked;
    private int ageOnLastUpdate;
    private boolean recentlyAttacked;
    private boolean hasDamage;

    public class_1283(class_1309 entity) {
        this.entity = entity;
    }

    public void method_5547(class_1282 damageSource, float damage) {
        this.method_5539();
        this.recentDamage.add(damageSource);
        this.ageOnLastDamage = this.entity.field_6012;
        this.hasDamage = true;
        if (damageSource.method_5529() instanceof class_1309 && !this.recentlyAttacked && this.entity.method_5805()) {
            this.recentlyAttacked = true;
            this.ageOnLastAttacked = this.entity.field_6012;
            this.ageOnLastUpdate = this.ageOnLastAttacked;
        }
    }

    public class_2561 method_5548() {
        if (this.recentDamage.isEmpty()) {
            return class_2561.method_43469("death.attack.generic", new Object[]{this.entity.method_5476()});
        }
        // Once damage has been recorded, the message comes from the last damage source alone.
        // Minecraft's tracker also weighs the biggest fall and the attacker when it builds the
        // message.
        return this.recentDamage.get(this.recentDamage.size() - 1).method_5506(this.entity);
    }

    public int method_5546() {
        return this.recentlyAttacked ? this.entity.field_6012 - this.ageOnLastAttacked : this.ageOnLastUpdate - this.ageOnLastAttacked;
    }

    public void method_5539() {
        int timeout = this.recentlyAttacked ? 300 : 100;
        if (this.hasDamage && (!this.entity.method_5805() || this.entity.field_6012 - this.ageOnLastDamage > timeout)) {
            boolean wasAttacked = this.recentlyAttacked;
            this.hasDamage = false;
            this.recentlyAttacked = false;
            this.ageOnLastUpdate = this.entity.field_6012;
            if (wasAttacked) {
                this.entity.method_6000();
            }
            this.recentDamage.clear();
        }
    }
}
