package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SuitBenchTest {
    private static final String[] SUPERMAN = {"superman_logo 1", "krypt_steel 4", "blue_fabric 8", "red_fabric 4", "elastic_fabric 2"};

    // gives the superman ingredients (to hotbar slots 2..6, bench slots 41..45) and lays them in bench slots 0..4, krypt steel
    // first: slot 0 (superman logo) refuses it, slot 1 takes it; then takes the suit to hotbar slot 8
    private static List<String> craftSuperman(String name, String as) {
        List<String> lines = new ArrayList<>();
        for (String item : SUPERMAN) {
            lines.add("/give " + name + " thematic:" + item);
        }
        for (int slot : new int[] {42, 0, 1, 41, 0, 43, 2, 44, 3, 45, 4, 10, 47}) {
            lines.add(as + "click " + slot);
        }
        return lines;
    }

    @Test
    void theBenchCraftsTheChosenSuitFromItsIngredients() {
        List<String> lines = new ArrayList<>(List.of("/setblock 0 64 0 thematic:suit_bench", "use 0 64 0", "button"));
        lines.addAll(craftSuperman("Player", ""));
        // wear it, then take from the output again: the ingredients were spent, so nothing more comes
        lines.addAll(List.of("select 8", "use", "click 10", "click 47", "use", "/thematic viewer"));
        String out = Host.client(lines.toArray(String[]::new));
        assertTrue(out.contains("[screen] SuitBenchScreen"), out);
        assertEquals(1, out.split("Item: item.thematic.superman", -1).length - 1, out);
        assertTrue(out.contains("Crafted By: Player") && out.matches("(?s).*Level \\(IV\\): [1-6]\n.*"), out);
    }

    @Test
    void choosingARecipeAndUniqueSuitsRareShinyAndOwnedOnce() throws Exception {
        Path dir = Files.createTempDirectory("thematic");
        Path data = Files.createDirectories(dir.resolve("pack/data/thematic/recipes"));
        Files.writeString(data.resolve("flash.json"), "{\"type\": \"thematic:suit_bench\", \"ingredients\": [{\"id\": \"thematic:ruby\", "
                + "\"Count\": 1}], \"result\": {\"id\": \"thematic:flash\", \"Count\": 1}}");
        Files.writeString(Files.createDirectories(dir.resolve("pack/data/thematic/armors")).resolve("superman.json"),
                "{\"crafting\": {\"force_rarity\": 7, \"force_shiny\": true, \"chat_message\": \"Superman is forged\"}}");
        // a data pack ahead of the mod on the class path (the later -cp wins): a second recipe and a unique superman
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        List<String> lines = new ArrayList<>(List.of("/setblock 0 64 0 thematic:suit_bench", "join Bob", "use 0 64 0"));
        lines.addAll(craftSuperman("Player", "")); // superman is the first choice
        // slot 0 refuses the ruby until the first recipe button (flash sorts first) is pressed
        lines.addAll(List.of("/give Player thematic:ruby", "click 41", "click 0", "button", "click 0", "click 10", "click 41",
                "select 8", "use", "/thematic viewer", "select 2", "use", "/thematic viewer", "as Bob use 0 64 0"));
        lines.addAll(craftSuperman("Bob", "as Bob "));
        lines.addAll(List.of("as Bob select 8", "as Bob use", "as Bob /thematic viewer"));
        String out = Host.run(dir, Host.CLIENT, List.of("-cp", dir.resolve("pack") + File.pathSeparator + classPath),
                lines.toArray(String[]::new));
        assertTrue(out.contains("[to Bob] Superman is forged"), out);
        String superman = out.substring(out.indexOf("Item: item.thematic.superman"));
        assertTrue(superman.contains("Shiny: true\nLevel (IV): 7"), out);
        assertTrue(out.contains("Item: item.thematic.flash"), out);
        assertTrue(out.contains("[feedback] No Thematic Armor found."), out);
    }
}
