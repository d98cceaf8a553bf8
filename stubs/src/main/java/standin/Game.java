// Stand-in for the game behind the client (no client or game server is to be had here): one small game
// state that the stand-in client and the static helpers read and change, the events its changes raise,
// and a record of what the plugin did in it.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.GroundObject;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GroundObjectDespawned;
import net.runelite.api.events.GroundObjectSpawned;
import net.runelite.api.events.VarbitChanged;

@Getter
public class Game implements Client {
    public static final int INVENTORY_SIZE = 28;
    private static final int WALK_TILES_PER_TICK = 2;
    private static Game current;

    @Setter
    private int[] mapRegions = new int[0];
    private GameState gameState = GameState.LOGGED_IN;
    @Setter
    private int plane;
    @Setter
    private int baseX;
    @Setter
    private int baseY;
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final Player player = new Player();
    private WorldPoint destination;
    @Setter
    private int runEnergy = 100;
    @Setter
    private boolean staminaBoosted;
    private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    private final List<TileObject> objects = new ArrayList<>();
    private final List<NPC> npcs = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    // one entry a unit, so a stack counts the same as its units
    private final List<Item> bank = new ArrayList<>();
    @Setter
    private boolean bankOpen;
    private final List<String> record = new ArrayList<>();
    /**
     * Events are queued here until the host drains them on a tick, rather than posted by the
     * client as each change happens.
     */
    private final List<Object> events = new ArrayList<>();

    public Game() {
        current = this;
        player.setWorldLocation(new WorldPoint(0, 0, 0));
    }

    public static Game current() {
        return current;
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
        events.add(new GameStateChanged(gameState));
    }

    public void setVarbit(int varbitId, int value) {
        varbits.put(varbitId, value);
        events.add(new VarbitChanged());
    }

    @Override
    public int getVarbitValue(int varbitId) {
        return varbits.getOrDefault(varbitId, 0);
    }

    public void spawn(TileObject object) {
        objects.add(object);
        events.add(object instanceof GroundObject ? new GroundObjectSpawned((GroundObject) object)
                : new GameObjectSpawned((GameObject) object));
    }

    public void despawn(TileObject object) {
        objects.remove(object);
        events.add(object instanceof GroundObject ? new GroundObjectDespawned((GroundObject) object)
                : new GameObjectDespawned((GameObject) object));
    }

    public void walk(WorldPoint to) {
        destination = to;
        record("walk to " + to);
    }

    // a tick of the walk under way: the player moves a few tiles toward its destination
    public void step() {
        if (destination == null) {
            return;
        }
        WorldPoint at = player.getWorldLocation();
        // Each axis closes up to two tiles a tick whatever the run energy, with no pathing around
        // obstacles, and the plane changes at the first step; in the game a walking player covers
        // one tile a tick and a running one two.
        player.setWorldLocation(new WorldPoint(at.getX() + towards(destination.getX() - at.getX()),
                at.getY() + towards(destination.getY() - at.getY()), destination.getPlane()));
        if (player.getWorldLocation().equals(destination)) {
            destination = null;
        }
    }

    private static int towards(int difference) {
        return Math.max(-WALK_TILES_PER_TICK, Math.min(WALK_TILES_PER_TICK, difference));
    }

    // moves up to amount items that match from one list to the other, and records it
    public void move(String what, List<Item> from, List<Item> to, Predicate<Item> match, int amount) {
        List<Item> moved = new ArrayList<>();
        for (Item item : from) {
            if (moved.size() < amount && match.test(item)) {
                moved.add(item);
            }
        }
        from.removeAll(moved);
        to.addAll(moved);
        record(what + " " + moved.size() + (moved.isEmpty() ? "" : " x " + moved.get(0).getName()));
    }

    public List<Object> drainEvents() {
        List<Object> drained = new ArrayList<>(events);
        events.clear();
        return drained;
    }

    public void record(String done) {
        record.add(done);
    }

    public static <T extends Locatable> T nearest(Collection<T> things, Locatable from, Predicate<? super T> match) {
        return things.stream().filter(match).min(Comparator.comparingInt(thing -> thing.distanceTo(from))).orElse(null);
    }
}
