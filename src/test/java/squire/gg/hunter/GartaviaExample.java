package squire.gg.hunter;

import app.gartavia.tasks.EnergyRestoration;
import app.gartavia.tasks.GartaviaHunt;
import app.gartavia.tasks.ObjectGroup;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.OverlayPanel;

import squire.gg.hunter.overlay.GartaviaInfoBox;

import standin.Game;
import standin.Host;

// The host's part, done once for this plugin: loads it into the stand-in client (stubs/), gives it a small
// game world in the tracked regions, ticks it while the game changes the trail's varbits, and prints for
// each tick the hunt state, the task at work and what the plugin did. Ends with the info box drawn into
// target/gartavia-infobox.png and its lines printed.
public class GartaviaExample {
    /**
     * The game sets this varbit to 1 when the hunt starts, at tick 6.
     */
    private static final int STARTED_VARBIT = 5767;
    /**
     * Holds the tunnel number. Its value less one indexes GartaviaHunt.HARVEST_POINTS.
     */
    private static final int FINISH_VARBIT = 5766;
    // the tunnel at the seventh harvest point
    private static final int TUNNEL = 7;
    private static final WorldPoint TUNNEL_POINT = new WorldPoint(3751, 3849, 0);

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        Game game = host.getGame();
        // A region id is (x / 64) * 256 + y / 64. The player's 3734,3806 is in 14907, the spots at
        // y 3830 are in 14651 and 14907, and the tunnel's 3751,3849 is in 14908.
        game.setMapRegions(new int[] {14651, 14652, 14907, 14908});
        game.getPlayer().setWorldLocation(new WorldPoint(3734, 3806, 0));
        // With stamina potions chosen and an empty inventory, the first pass sends the plugin to
        // the bank.
        game.setRunEnergy(40);
        game.getBoostedLevels().put(Skill.AGILITY, 70);
        game.spawn(new GameObject(30519, "start object", new WorldPoint(3736, 3812, 0)));
        for (ObjectGroup spot : ObjectGroup.values()) {
            game.spawn(new GameObject(30600, "search spot " + spot, spot.getLocation()));
        }
        game.spawn(new GameObject(30700, "tunnel", TUNNEL_POINT));
        // The potions sit in the bank only, so the plugin has to withdraw them.
        for (int potion = 0; potion < 3; potion++) {
            game.getBank().add(new Item(12625, "Stamina potion(4)"));
        }
        host.getConfigManager().setConfiguration("squiregartavia", "useEnergyRestoration",
                EnergyRestoration.STAMINA_POTION);

        SquireGartaviaPlugin plugin = host.load(SquireGartaviaPlugin.class);
        host.start(plugin);
        GartaviaHunt hunt = host.getInjector().getInstance(GartaviaHunt.class);
        int seen = 0;
        // 35 ticks cover the start at tick 6, J1 at 7, the tunnel at 20 and the hunt's end at 35.
        for (int tick = 1; tick <= 35; tick++) {
            String change = changeTheTrail(game, tick);
            if (change != null) {
                System.out.println("         game: " + change);
            }
            String failure = "";
            try {
                host.tick();
            } catch (RuntimeException e) {
                failure = " | threw " + e;
            }
            // Only the actions recorded since the last tick are printed; seen holds how many were
            // printed already.
            List<String> record = game.getRecord();
            System.out.printf("tick %2d  %-10s %-18s at %s: %s%s%n", tick, hunt.getState(),
                    plugin.getManager().getCurrentTask(), game.getPlayer().getWorldLocation(),
                    String.join("; ", record.subList(seen, record.size())), failure);
            seen = record.size();
        }

        // The first overlay is the info box the plugin registered on start.
        OverlayPanel infoBox = host.getOverlayManager().getOverlays().get(0);
        BufferedImage image = new BufferedImage(278, 134, BufferedImage.TYPE_INT_ARGB);
        System.out.println("info box " + infoBox.render(image.createGraphics()) + ", is a GartaviaInfoBox: "
                + (infoBox instanceof GartaviaInfoBox));
        ImageIO.write(image, "png", new File("target/gartavia-infobox.png"));
        infoBox.getPanelComponent().getLines().forEach(line -> System.out.println("  " + line));
        host.stop(plugin);
        System.out.println("stopped; overlays left: " + host.getOverlayManager().getOverlays().size());
    }

    // The game's side, as this example plays it with the placeholder spot table: a trail's varbit stands at
    // its value while it leads to the spot to search, and at one past it once the spot is searched, its
    // footprints shown until the hunt ends. The plugin's search action is hidden, so the spots are searched
    // here for it.
    private static String changeTheTrail(Game game, int tick) {
        switch (tick) {
            case 6:
                game.setVarbit(STARTED_VARBIT, 1);
                // Only A1's varbit is at its value, so A1 is the sole target.
                game.setVarbit(ObjectGroup.A1.getSpots().get(0).getVarbitId(), 1);
                return "the hunt starts; the trail leads to A1, alone (the tracker resets)";
            case 7:
                game.setVarbit(ObjectGroup.A1.getSpots().get(0).getVarbitId(), 2);
                game.setVarbit(ObjectGroup.J1.getSpots().get(0).getVarbitId(), 1);
                return "A1 searched; the trail leads to J1";
            case 20:
                game.setVarbit(ObjectGroup.J1.getSpots().get(0).getVarbitId(), 2);
                // 7 names the tunnel at HARVEST_POINTS index 6.
                game.setVarbit(FINISH_VARBIT, TUNNEL);
                return "J1 searched; the trail ends at tunnel " + TUNNEL;
            case 35:
                game.getVarbits().clear();
                return "the hunt is over: every varbit back to 0";
            default:
                return null;
        }
    }
}
