/*
 * A combat mob bound to an owner: on each method_5773 call it first checks its own age, that
 * method_24921 is a class_1309 and that the owner still has MirageBombardAbility active, and drops
 * itself if any check fails. When field_9236 is false it chooses a target in priority order: the
 * owner's last attacker, then the owner mob's own target, then the nearest valid entity in a box.
 * It then runs a charge cycle (startCharging, then chargeAtTarget on each later call, then
 * stopCharging) and punches anything in a small box with damage scaled from the owner. After that
 * it runs its own copies of the rotation and movement updates. The fields chargeTarget, isCharging
 * and chargeTimer are shared by the charge methods and method_6121.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.MirageBombardAbility;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1359;
import net.minecraft.class_1361;
import net.minecraft.class_1371;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Боец Зеркальных Миражей - агрессивный моб, который живёт, пока у хозяина активна способность.
 * Активно атакует ближайших существ и бросается на них рывком.
 */
public class MirageBombardEntity extends MirageEntity {

    /**
     * Only CHARGE_RANGE and CHARGE_COOLDOWN are read below; chargeAtTarget uses its own speed
     * factor of 5.25.
     */
    private static final double CHARGE_SPEED = 3.5;
    private static final double CHARGE_RANGE = 16.0;
    private static final int CHARGE_COOLDOWN = 10;

    private final int targetCheckTimer = 0;
    /**
     * Set to CHARGE_COOLDOWN (10) in startCharging and lowered by one on each server-side
     * handleAggressiveCharging call while it is positive.
     */
    private int chargeTimer = 0;
    /**
     * chargeTarget and isCharging are always set together in startCharging and cleared together in
     * stopCharging, so a non-null chargeTarget means a charge is in progress.
     */
    private class_1309 chargeTarget = null;
    private boolean isCharging = false;

    public MirageBombardEntity(class_1937 world) {
        super(ThematicEntities.MIRAGE_BOMBARD, world);
        initializeAI();
    }

    /**
     * The field_23721 value of .92 is the one method_6121 reads, so base melee damage is 4.0 +
     * 0.92 = 4.92 unless the attribute is changed.
     */
    public static class_5132.class_5133 createMirageAIAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 1.0)
                .method_26868(class_5134.field_23719, 3.0)
                .method_26868(class_5134.field_23721, .92)
                .method_26868(class_5134.field_23717, 64.0);
    }

    /**
     * Called from the constructor, after the super constructor has run.
     */
    private void initializeAI() {
        this.field_5960 = false;
        // Активируем AI для бойца
        this.method_5875(false); // AI включен
    }

    /**
     * Always false, whatever the mob's state.
     */
    @Override
    public boolean method_5655() {
        return false;
    }
    /**
     * Two goals share priority 6 on field_6201. The custom TargetGoal sits at priority 2 on
     * field_6185, below the class_1399 goal at 1.
     */
    @Override
    protected void method_5959() {
        // Базовые поведения
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(3, new class_1359(this, 0.4F));
        this.field_6201.method_6277(4, new class_1371(this));
        this.field_6201.method_6277(5, new class_1394(this, 0.8));
        this.field_6201.method_6277(6, new class_1361(this, class_1309.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        // Цели атак
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new TargetGoal<>(this, class_1309.class));
    }

    /**
     * method_5650 is called before the super call, so the removal request happens first and the
     * inherited handling still runs afterwards.
     */
    @Override
    public void method_48922(class_1282 pDamageSource) {
        this.method_5650(class_1297.class_5529.field_27001);
        super.method_48922(pDamageSource);
    }

    @Override
    public void method_5773(){
        // The age limit is checked before anything else, so once field_6012 passes 800 no
        // targeting, punching or movement runs on that call.
        if(this.field_6012 > 800){
            this.method_5650(class_1297.class_5529.field_27001);
            return;
        }
        // If there is no class_1309 owner, control goes to the else branch at the end, which drops
        // the mob the same way.
        if(this.method_24921() instanceof class_1309 owner){
            // Если у хозяина не активна способность Mirage, убираем моба
            if(!ThematicHelper.instanceActive(owner, MirageBombardAbility.class)){
                this.method_5650(class_1297.class_5529.field_27001);
                return;
            }
            
            // ============ БОЕЦ: Ищем ближайших мобов !===========
            if (!this.method_37908().field_9236) {

                class_1309 target = this.method_5968();

                // The mob picks a new target only when it has none, when the current one fails
                // method_5805, or when isValidTarget rejects it, for example after the owner has
                // become the target. If nothing is found, the old target stays.
                if (target == null || !target.method_5805() || !isValidTarget(target)) {
                    class_1309 nearestHostile = findNearestHostileTarget(owner);

                    if(nearestHostile != null){
                        this.method_5980(nearestHostile);

                    }
                }

            }
            
            // Обрабатываем агрессивное поведение (charge attack)
            handleAggressiveCharging();
            this.method_5670();
            if (!this.method_37908().field_9236) {
                // Countdown tied to method_6022: when the counter is empty it is refilled to 20 *
                // (30 - i) and then lowered once per call. When it reaches zero, i drops by one.
                // For example, with i = 3 the wait is 540 calls before i becomes 2.
                int i = this.method_6022();
                if (i > 0) {
                    if (this.field_6218 <= 0) {
                        this.field_6218 = 20 * (30 - i);
                    }

                    this.field_6218--;
                    if (this.field_6218 <= 0) {
                        this.method_6097(i - 1);
                    }
                }

                // Runs on every call where field_6012 is a multiple of 20.
                if (this.field_6012 % 20 == 0) {
                    this.method_6066().method_5539();
                }
            }
            if (!this.method_31481()) {
                this.method_6007();
            }
            // Punch check: any entity within a 2 by 2 by 2 box that AbilityUtils.canHit allows,
            // other than the owner, is pulled toward and damaged.
            class_1309 nearestEntity = AbilityUtils.selectTarget(this, 2.0, 2.0, 2.0, false);
            if(nearestEntity != null && AbilityUtils.canHit(this,nearestEntity) && nearestEntity != this.method_24921()){
                if(this.method_37908() instanceof class_3218 level){
                    // A random 1.2 to 1.8 is subtracted from the y of the target's method_33571
                    // position, so the mob faces a point below it. For example, 1.5 lowers the aim
                    // point by 1.5 blocks.
                    float power = (float) (Thematic.random().nextFloat(1.2f,1.8f));
                    if (nearestEntity.method_5671() != null) {
                        nearestEntity.method_33571();
                        this.method_5702(nearestEntity.method_5671().method_9219(),
                                nearestEntity.method_33571().method_1023(0.0, power, 0.0));
                    }
                    nearestEntity.method_5702(class_2183.class_2184.field_9851, this.method_19538());
                    // The cast is sound because this branch is inside the class_1309 owner check.
                    // Damage is 0.1 of the owner's ThematicHelper.getAttack, so an attack of 20
                    // gives 2.0. requireNonNull throws if method_48923 returns null.
                    nearestEntity.method_5643(Objects.requireNonNull(this.method_48923()).method_48812((class_1309) this.method_24921()), 0.1f * ThematicHelper.getAttack((class_1309) this.method_24921()));
                    if(this.method_6118(class_1304.field_6174).method_7909() instanceof GeoItem geoitem){
                        long instanceId = GeoItem.getOrAssignId(this.method_6118(class_1304.field_6174), level);
                        geoitem.triggerAnim(this, instanceId, "ArmorAnimations", "super_sonic_punch");
                    }
                    // Queues method_31472 on ServerTimer under the key "punch" with the value 1d,
                    // so it runs later, not during this call.
                    ServerTimer.INSTANCE.scheduleSeconds("punch", 1d, server -> {
                        this.method_31472();
                    });
                }
            }

            // d0 and d1 are the horizontal movement since the previous position. f is its squared
            // length, and the threshold 0.0025000002 is 0.05 squared.
            double d0 = this.method_23317() - this.field_6014;
            double d1 = this.method_23321() - this.field_5969;
            float f = (float)(d0 * d0 + d1 * d1);
            float f1 = this.field_6283;
            float f2 = 0.0F;
            this.field_6217 = this.field_6233;
            float f3 = 0.0F;
            if (f > 0.0025000002F) {
                f3 = 1.0F;
                // f2 grows with speed: moving 0.1 blocks gives sqrt(0.01) * 3 = 0.3.
                f2 = (float)Math.sqrt((double)f) * 3.0F;
                // f4 is the movement heading in degrees, where 57.295776 is 180 over pi. Moving
                // along +x gives atan2(0, d0) = 0, so f4 = -90.
                float f4 = (float) class_3532.method_15349(d1, d0) * 57.295776F - 90.0F;
                float f5 = class_3532.method_15379(class_3532.method_15393(this.method_36454()) - f4);
                // A gap between 95 and 265 degrees between the facing and the heading means the
                // mob is moving backwards. The body then faces the heading minus 180 so it does
                // not turn around.
                if (95.0F < f5 && f5 < 265.0F) {
                    f1 = f4 - 180.0F;
                } else {
                    f1 = f4;
                }
            }
            
            // Пока моб размахивается для удара, тело повёрнуто по направлению взгляда
            if (this.field_6251 > 0.0F) {
                f1 = this.method_36454();
            }
            
            if (!this.method_24828()) {
                f3 = 0.0F;
            }

            // Moves field_6233 30% of the way toward f3 on each call. From 0 toward 1 that gives
            // 0.3, then 0.51.
            this.field_6233 += (f3 - this.field_6233) * 0.3F;
            // Each labelled section opened with method_15396 is closed by method_15407. These
            // pairs must stay balanced if steps are added or returned from early.
            this.method_37908().method_16107().method_15396("headTurn");
            f2 = this.method_6031(f1, f2);
            this.method_37908().method_16107().method_15407();
            this.method_37908().method_16107().method_15396("rangeChecks");
            // Each loop pair shifts the previous angle by 360 until the gap to the current angle
            // lies in [-180, 180). For example, a current value of 170 and a previous value of
            // -170 give a gap of 340, so previous becomes 190 and the gap becomes -20.
            while (this.method_36454() - this.field_5982 < -180.0F) {
                this.field_5982 -= 360.0F;
            }

            while (this.method_36454() - this.field_5982 >= 180.0F) {
                this.field_5982 += 360.0F;
            }

            while (this.field_6283 - this.field_6220 < -180.0F) {
                this.field_6220 -= 360.0F;
            }

            while (this.field_6283 - this.field_6220 >= 180.0F) {
                this.field_6220 += 360.0F;
            }

            while (this.method_36455() - this.field_6004 < -180.0F) {
                this.field_6004 -= 360.0F;
            }

            while (this.method_36455() - this.field_6004 >= 180.0F) {
                this.field_6004 += 360.0F;
            }

            while (this.field_6241 - this.field_6259 < -180.0F) {
                this.field_6259 -= 360.0F;
            }

            while (this.field_6241 - this.field_6259 >= 180.0F) {
                this.field_6259 += 360.0F;
            }

            this.method_37908().method_16107().method_15407();
            this.field_6255 += f2;
            if (this.method_6128()) {
                ++this.field_6239;
            } else {
                this.field_6239 = 0;
            }

            if (this.method_6113()) {
                this.method_36457(0.0F);
            }
        }else{
            // A mob with no class_1309 owner is dropped on its first call.
            this.method_5650(class_1297.class_5529.field_27001);
        }
    }
    
    /**
     * Обрабатывает логику агрессивного бега/прыжка на ближайших мобов
     */
    private void handleAggressiveCharging() {
        // All charge state changes only while field_9236 is false, so the charge fields are driven
        // from that side only.
        if (this.method_37908().field_9236) {
            return;
        }
        
        // Обновляем таймеры
        if (chargeTimer > 0) {
            chargeTimer--;
        }
        
        // Во время рывка: прекращаем, если цель мертва или слишком далеко
        if (isCharging && chargeTarget != null) {
            // method_5858 is compared against CHARGE_RANGE squared (256), so a charge ends when
            // the target is more than 16 blocks away or fails method_5805.
            if (!chargeTarget.method_5805() || this.method_5858(chargeTarget) > CHARGE_RANGE * CHARGE_RANGE) {
                stopCharging();
            } else {
                // Обновляем движение к цели
                chargeAtTarget(chargeTarget);
            }
            return;
        }
        
        // Если cooldown не закончился, не ищем новых целей
        if (chargeTimer > CHARGE_COOLDOWN) {
            return;
        }
        
        // Ищем ближайшую цель для рывка
        class_1309 nearbyTarget = findAggressiveTarget();
        // A new charge starts on any call where no charge is running and findAggressiveTarget
        // returns something.
        if (nearbyTarget != null) {
            startCharging(nearbyTarget);
        }
    }
    
    /**
     * Находит ближайшую подходящую цель: сначала в малом радиусе, затем в большем
     */
    private class_1309 findAggressiveTarget() {
        // Searches a box of 12 by 6 by 12 first, then 20 by 8 by 20. A result is accepted only if
        // isValidTarget passes, so an owner or mirage found by both searches gives null.
        class_1309 target = AbilityUtils.selectTarget(this, 12.0, 6.0, 12.0, false);
        
        if (target != null && isValidTarget(target)) {
            return target;
        }
        
        // Если в радиусе 12 блоков не нашли, пробуем больший радиус
        target = AbilityUtils.selectTarget(this, 20.0, 8.0, 20.0, false);
        
        if (target != null && isValidTarget(target)) {
            return target;
        }
        
        return null;
    }
    
    /**
     * Находит ближайшую враждебную цель, за которой нужно бежать
     * Приоритет: последний ударивший владельца моб > текущая цель AI владельца > ближайшая цель
     */
    private class_1309 findNearestHostileTarget(class_1309 owner) {
        // Приоритет 1: Ищем того, кто ударил владельца последним
        if (owner.method_6065() != null && owner.method_6065().method_5805() && isValidTarget(owner.method_6065())) {
            // Each candidate must be non-null, pass method_5805 and pass isValidTarget. Otherwise
            // the next source is tried, and the last one is findAggressiveTarget.
            return owner.method_6065();
        }
        
        // Приоритет 2: Ищем текущую цель владельца если это моб
        if (owner instanceof class_1308 ownerMob) {
            if (ownerMob.method_5968() != null && ownerMob.method_5968().method_5805() && isValidTarget(ownerMob.method_5968())) {
                return ownerMob.method_5968();
            }
        }
        
        // Приоритет 3: Ищем ближайшую цель вокруг
        return findAggressiveTarget();
    }
    
    /**
     * Начинает бег/прыжок к цели
     */
    private void startCharging(class_1309 target) {
        // Also points the AI target at the same entity, so the target selection in method_5773 and
        // the charge agree.
        this.chargeTarget = target;
        this.isCharging = true;
        this.chargeTimer = CHARGE_COOLDOWN;
        
        // Обновляем AI цель
        this.method_5980(target);
    }
    
    /**
     * Прекращает атаку
     */
    private void stopCharging() {
        // Halves the current velocity instead of zeroing it, so the mob keeps some momentum after
        // a charge.
        this.isCharging = false;
        this.chargeTarget = null;
        // Сбрасываем скорость
        this.method_18799(this.method_18798().method_1021(0.5));
    }
    
    /**
     * Заставляет моба активно двигаться к цели
     */
    private void chargeAtTarget(class_1309 target) {
        class_243 targetPos = target.method_19538();
        class_243 myPos = this.method_19538();
        // The direction is normalized, so the speed does not depend on distance. Scaling by 5.25
        // and adding 0.2 upward gives a velocity of (5.25, 0.2, 0) toward a target straight along
        // +x.
        class_243 direction = targetPos.method_1020(myPos).method_1029();
        
        // Устанавливаем высокую скорость для атаки
        class_243 chargeVelocity = direction.method_1021(5.25);
        chargeVelocity = chargeVelocity.method_1031(0, 0.2, 0); // Небольшой подъём вверх
        
        this.method_18799(chargeVelocity);
        
        // Смотрим на цель
        this.method_5702(class_2183.class_2184.field_9851, targetPos);
        
        // Когда мы близко к цели, останавливаемся и бьём
        if (this.method_5858(target) < 6.0) {
            // The check is on squared distance, so 6.0 means within about 2.45 blocks. The charge
            // is cleared before method_6121 runs.
            stopCharging();
            this.method_6121(target);
        }
    }
    
    /**
     * Обновляет анимацию конечностей по смещению позиции
     */
    @Override
    protected void method_48565(float posDelta) {
        // Scales small moves up fourfold and caps the result at 1. For example, 0.1 gives 0.4, and
        // 0.25 or more gives 1.0.
        float blendFactor = Math.min(posDelta * 4.0f, 1.0f); // Быстро нарастает с минимальным смещением

        this.field_42108.method_48568(blendFactor, 0.4F);
    }
    
    /**
     * Обновляет движение, AI и повороты головы моба
     * Заменяет реализацию суперкласса
     */
    @Override
    public void method_6007() {
        // Базовое обновление позиции и стиля движения
        this.method_6119();
        // If method_5787 is true, field_6210 is zeroed and the position is reset, so the
        // interpolation branch below is skipped.
        this.method_16827();
        if (this.method_5787()) {
            this.field_6210 = 0;
            this.method_43391(this.method_23317(), this.method_23318(), this.method_23321());
        }
        if (this.field_6210 > 0) {
            // Each call covers 1/field_6210 of the remaining distance to the stored coordinates.
            // With 3 steps left and 9 blocks to go it moves 3, and the last step lands exactly.
            double d0 = this.method_23317() + (this.field_6224 - this.method_23317()) / (double)this.field_6210;
            double d1 = this.method_23318() + (this.field_6245 - this.method_23318()) / (double)this.field_6210;
            double d2 = this.method_23321() + (this.field_6263 - this.method_23321()) / (double)this.field_6210;
            double d3 = class_3532.method_15338(this.field_6284 - (double)this.method_36454());
            this.method_36456(this.method_36454() + (float)d3 / (float)this.field_6210);
            this.method_36457(this.method_36455() + (float)(this.field_6221 - (double)this.method_36455()) / (float)this.field_6210);
            --this.field_6210;
            this.method_5814(d0, d1, d2);
            this.method_5710(this.method_36454(), this.method_36455());
        } else if (!this.method_6034()) {
            this.method_18799(this.method_18798().method_1021(0.98));
        }

        if (this.field_6265 > 0) {
            this.field_6241 += (float) class_3532.method_15338(this.field_6242 - (double)this.field_6241) / (float)this.field_6265;
            --this.field_6265;
        }

        class_243 vec3 = this.method_18798();
        double d4 = vec3.field_1352;
        double d5 = vec3.field_1351;
        double d6 = vec3.field_1350;
        // Velocity components smaller than 0.003 in magnitude are set to 0, so 0.002 becomes 0
        // while -0.004 is kept.
        if (Math.abs(vec3.field_1352) < 0.003) {
            d4 = 0.0;
        }

        if (Math.abs(vec3.field_1351) < 0.003) {
            d5 = 0.0;
        }

        if (Math.abs(vec3.field_1350) < 0.003) {
            d6 = 0.0;
        }

        this.method_18800(d4, d5, d6);
        this.method_37908().method_16107().method_15396("ai");
        // When method_6062 is true, the jump flag and both movement inputs are cleared, so the
        // jump and travel steps below get zero input. Otherwise the AI runs only if method_6034
        // holds.
        if (this.method_6062()) {
            this.field_6282 = false;
            this.field_6212 = 0.0F;
            this.field_6250 = 0.0F;
        } else if (this.method_6034()) {
            this.method_37908().method_16107().method_15396("newAi");
            this.method_6023();
            this.method_37908().method_16107().method_15407();
        }

        this.method_37908().method_16107().method_15407();
        this.method_37908().method_16107().method_15396("jump");
        if (this.field_6282 && this.method_29920()) {
            double d7;
            if (this.method_5771()) {
                d7 = this.method_5861(class_3486.field_15518);
            } else {
                d7 = this.method_5861(class_3486.field_15517);
            }

            // d7 is read with the field_15518 tag when method_5771 holds, and with field_15517
            // otherwise. The branch is then picked by comparing d7 with the method_29241 threshold
            // d8 and by method_24828.
            boolean flag1 = this.method_5799() && d7 > 0.0;
            double d8 = this.method_29241();
            if (flag1 && (!this.method_24828() || d7 > d8)) {
                this.method_6010(class_3486.field_15517);
            } else if (this.method_5771() && (!this.method_24828() || d7 > d8)) {
                this.method_6010(class_3486.field_15518);
            } else if (this.method_24828() || flag1 && d7 <= d8) {
                this.method_6043();
            }
        }

        this.method_37908().method_16107().method_15407();
        this.method_37908().method_16107().method_15396("travel");
        // The two inputs shrink by 2% per call before being packed with field_6227 into the vector
        // passed to method_6091.
        this.field_6212 *= 0.98F;
        this.field_6250 *= 0.98F;
        class_243 vec31 = new class_243(this.field_6212, this.field_6227, this.field_6250);
        this.method_6091(vec31);
        this.method_37908().method_16107().method_15407();
    }
    
    @Override
    protected void method_5958() {
        // Only calls the inherited method.
        super.method_5958();
    }
    
    /**
     * Находит цель от владельца
     */
    private class_1309 findTargetFromOwner(class_1309 owner) {
        // Приоритет 1: Тот, кто последним ударил владельца
        if (owner.method_6065() != null && owner.method_6065().method_5805() && owner.method_6065() != this) {
            // Unlike findNearestHostileTarget, these checks only exclude this mob, not the owner
            // or other mirages. A player owner falls back to ThematicHelper.getRandomTarget.
            return owner.method_6065();
        }
        
        // Приоритет 2: AI цель владельца
        if (owner instanceof class_1308 ownerMob && ownerMob.method_5968() != null && ownerMob.method_5968().method_5805()) {
            return ownerMob.method_5968();
        }
        
        // Приоритет 3: Случайная цель игрока-владельца
        if (owner instanceof class_1657 player) {
            return ThematicHelper.getRandomTarget(player);
        }
        
        return null;
    }
    
    /**
     * Проверяет, является ли цель валидной (не хозяин, не мираж и ещё живая)
     */
    boolean isValidTarget(class_1309 target) {
        // Rejects null, the owner, any MirageEntity, which includes MirageBombardEntity itself,
        // and anything failing method_5805.
        if (target == null) return false;
        if (target == this.method_24921()) return false;
        if (target instanceof MirageEntity || target instanceof MirageBombardEntity) return false;
        return target.method_5805();
    }
    
    /**
     * Обрабатывает атаку (переопределяем чтобы использовать фактический урон)
     */
    @Override
    public boolean method_6121(class_1297 pEntity) {
        // Damage is 4 plus the field_23721 attribute value read when the hit happens, not a stored
        // value.
        float damage = 4.0f + (float) this.method_26825(class_5134.field_23721);
        
        if (pEntity.method_5643(this.method_48923().method_48812(this), damage)) {
            // Применяем отбрасывание если атакуем
            double d0 = pEntity.method_23317() - this.method_23317();
            double d1 = pEntity.method_23321() - this.method_23321();
            double d2 = Math.sqrt(d0 * d0 + d1 * d1);
            // d2 is the horizontal distance; the guard avoids dividing by zero when the two
            // entities share x and z. The push is the unit direction times 0.4, times 1.5 while
            // isCharging is set, plus 0.2 upward.
            if (d2 > 0.0D) {
                float knockback = isCharging ? 1.5f : 1.0f;
                pEntity.method_5762(d0 / d2 * 0.4D * (double)knockback, 0.2D, d1 / d2 * 0.4D * (double)knockback);
            }
            
            // Активируем анимацию атаки
            this.method_6104(class_1268.field_5808);
            
            // Ends any running charge on a hit that lands, so the next charge has to come from a
            // fresh startCharging.
            if (isCharging) {
                stopCharging();
            }
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Target goal built on class_1400 that passes false to the super constructor and keeps the
     * mirage to compare its owner.
     */
    static class TargetGoal<T extends class_1309> extends class_1400<T> {
        private final MirageEntity mirage;
        
        public TargetGoal(MirageEntity mirage, Class<T> targetEntityClass) {
            super(mirage, targetEntityClass, false);
            this.mirage = mirage;
        }
        
        @Override
        public boolean method_6264() {
            // Returns true whenever the mirage's method_24921 differs from the goal's field_6664,
            // and defers to the inherited check only when they are equal.
            if (mirage.method_24921() != this.field_6664) {
                return true;
            }
            return super.method_6264();
        }
    }
}
