/*
 * Follows spawn and despawn events for game and ground objects and sorts each object, keyed by
 * world point, into one of four maps, while also watching varbits to decide whether a tracked
 * activity is running. Being inside a set of map regions gates most work: a LOADING state rechecks
 * the region flag, and refreshState does nothing outside those regions. Each game tick and varbit
 * change calls refreshState, which reads the varbit of every ObjectGroup spot to set the current
 * source, entry, collected ids and active flag. A matching first-option click on a game object,
 * made before activity starts, stores a point that becomes the selected marker when the flag turns
 * on. A static initializer supplies the strings and numbers, and it must fill the constants array
 * before anything reads it.
 */
package app.gartavia.tasks;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.MenuAction;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.GroundObjectDespawned;
import net.runelite.api.events.GroundObjectSpawned;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.util.Text;
import net.unethicalite.api.entities.TileObjects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class TileObjectTracker {
	/**
	 * Nine fixed points on plane 0. An object spawning on one of them goes to landmarkObjects only
	 * if no earlier test in updateObject claims it.
	 */
	static final List<WorldPoint> landmarkPoints;
	/**
	 * Set by refreshState when the second watched varbit is above zero or a current source exists;
	 * while true, onMenuOptionClicked records no clicks.
	 */
	private boolean active;
	private boolean inTrackedRegion;
	/**
	 * Numeric table filled by initIntConstants; index 0 serves as both plane and loop start, and
	 * index 34 sizes lookupStrings.
	 */
	private static int[] constants;
	/**
	 * Four decoded strings: indexes 0 to 2 are compared with menu targets, and index 3 is the
	 * message logged by reset.
	 */
	private static String[] lookupStrings;
	private static final List<Integer> trackedRegionIds;
	static final Set<Integer> trackedObjectIds;
	private static final Logger LOG;

	/**
	 * Returns the live map, so callers see later updates, and any change they make affects the
	 * tracker.
	 */
	public Map<WorldPoint, TileObject> getGroupedObjects() {
		return groupedObjects;
	}

	@Inject
	private Client client;
	@Inject
	private ClientThread clientThread;
	public Map<WorldPoint, TileObject> getTrackedObjects() {
		return trackedObjects;
	}

	private final Map<WorldPoint, TileObject> trackedObjects;
	private final Map<WorldPoint, TileObject> groupedObjects;
	private final Map<WorldPoint, TileObject> locationObjects;
	private final Map<WorldPoint, TileObject> landmarkObjects;

	public Map<WorldPoint, TileObject> getLocationObjects() {
		return locationObjects;
	}

	public int getActiveVarbit() {
		return activeVarbit;
	}

	public GartaviaTrap getCurrentSource() {
		return currentSource;
	}

	@Inject
	private OverlayManager overlayManager;

	public OverlayManager getOverlayManager() {
		return overlayManager;
	}

	/**
	 * Ids of spots whose varbit was positive but not equal to the spot's value; cleared by reset.
	 */
	private final Set<Integer> collectedIds;
	/**
	 * Point of the last matching menu click; read when the active flag turns on.
	 */
	private WorldPoint clickedPoint;

	public ObjectMarker getSelectedMarker() {
		return selectedMarker;
	}

	private GartaviaTrap currentSource;
	private ObjectMarker selectedMarker;
	private final List<ObjectGroup> objectGroups;
	private int activeVarbit;

	public Client getClient() {
		return client;
	}

	@Subscribe
	public void onGameStateChanged(GameStateChanged gameStateChanged) {
		// HOPPING and LOGGING_IN drop activity state but keep the object maps; LOADING empties the
		// maps and rechecks the region. Any other state changes nothing.
		switch (gameStateChanged.getGameState()) {
			case HOPPING:
			case LOGGING_IN:
				reset();
				break;
			case LOADING:
				clearMaps();
				inTrackedRegion = checkTrackedRegion();
		}
	}

	@Subscribe
	public void onVarbitChanged(VarbitChanged varbitChanged) {
		refreshState();
	}

	/**
	 * Returns true on the first loaded map region found in trackedRegionIds, using a plain nested
	 * scan.
	 */
	private boolean checkTrackedRegion() {
		int[] mapRegions = client.getMapRegions();
		for (int mapRegionId : trackedRegionIds)
			for (int regionId : mapRegions)
				if (regionId == mapRegionId)
					return true;
		return false;
	}

	private TrailSpot currentEntry;

	/**
	 * Clears activity state only; the object maps and inTrackedRegion stay, which is why resetAll
	 * also calls clearMaps.
	 */
	private void reset() {
		LOG.debug(lookupStrings[3]);
		collectedIds.clear();
		objectGroups.clear();
		currentEntry = null;
		currentSource = null;
		activeVarbit = 0;
		active = false;
		clickedPoint = null;
		selectedMarker = null;
	}

	public void resetAll() {
		reset();
		clearMaps();
		inTrackedRegion = false;
	}

	private void clearMaps() {
		trackedObjects.clear();
		groupedObjects.clear();
		locationObjects.clear();
		landmarkObjects.clear();
	}

	/**
	 * Hashes the key text, keeps the first 8 bytes as the DES key, and decrypts the Base64 input;
	 * any failure prints the stack trace and returns null instead of throwing.
	 */
	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Subscribe
	public void onMenuOptionClicked(MenuOptionClicked event) {
		// A click is recorded only inside the tracked regions, before activity starts, and only
		// for the first option on a game object.
		if (inTrackedRegion && !active && event.getMenuAction() == MenuAction.GAME_OBJECT_FIRST_OPTION) {
			String target = Text.removeTags(event.getMenuTarget());
			// index of the decoded target name that matched, -1 if none
			int matched = -1;
			// The hash code switch is a quick pre-filter; equals confirms the match, because
			// different strings can share a hash.
			switch (target.hashCode()) {
				case 2552709:
					if (target.equals(lookupStrings[0]))
						matched = 0;
					break;
				case 193626550:
					if (target.equals(lookupStrings[2]))
						matched = 2;
					break;
				case 908062840:
					if (target.equals(lookupStrings[1]))
						matched = 1;
					break;
			}
			switch (matched) {
				case 0:
				case 1:
				case 2:
					// For this action, param0 and param1 are scene coordinates; with the current
					// plane they are turned into a world point.
					clickedPoint = WorldPoint.fromScene(client, event.getParam0(), event.getParam1(), client.getPlane());
			}
		}
	}

	@Subscribe
	public void onGameObjectSpawned(GameObjectSpawned event) {
		updateObject(null, event.getGameObject());
	}

	@Subscribe
	public void onGroundObjectSpawned(GroundObjectSpawned event) {
		updateObject(null, event.getGroundObject());
	}

	@Subscribe
	public void onGameTick(GameTick event) {
		refreshState();
	}

	@Subscribe
	public void onGroundObjectDespawned(GroundObjectDespawned event) {
		updateObject(event.getGroundObject(), null);
	}

	@Subscribe
	public void onGameObjectDespawned(GameObjectDespawned event) {
		updateObject(event.getGameObject(), null);
	}

	/**
	 * A despawn removes its location from all four maps, since the object could be in any of them;
	 * a null spawned object ends the call there.
	 */
	private void updateObject(TileObject despawned, TileObject spawned) {
		if (despawned != null) {
			WorldPoint wp = despawned.getWorldLocation();
			trackedObjects.remove(wp);
			groupedObjects.remove(wp);
			locationObjects.remove(wp);
			landmarkObjects.remove(wp);
		}

		if (spawned == null)
			return;

		// Only the first matching test applies, in this order, so an object with a tracked id goes
		// to trackedObjects even if it stands on a landmark point. Keys are world points, so a
		// later object at the same point replaces the earlier one.
		if (trackedObjectIds.contains(spawned.getId()))
			trackedObjects.put(spawned.getWorldLocation(), spawned);
		else if (ObjectGroup.containsId(spawned.getId()))
			groupedObjects.put(spawned.getWorldLocation(), spawned);
		else if (ObjectGroup.containsLocation(spawned.getWorldLocation()))
			locationObjects.put(spawned.getWorldLocation(), spawned);
		else if (landmarkPoints.contains(spawned.getWorldLocation()))
			landmarkObjects.put(spawned.getWorldLocation(), spawned);
	}

	/**
	 * The region check and refresh are queued on the client thread, and only when logged in; the
	 * object scan below runs at once either way, so the maps fill before the queued task sets
	 * inTrackedRegion.
	 */
	public void reload() {
		if (client.getGameState() == GameState.LOGGED_IN)
			clientThread.invokeLater(() -> {
				inTrackedRegion = checkTrackedRegion();
				refreshState();
			});

		// Passes every currently loaded tile object to updateObject as a spawn, which fills the
		// maps without waiting for spawn events.
		TileObjects.getAll().forEach(object -> updateObject(null, object));
	}

	private void refreshState() {
		if (!inTrackedRegion)
			return;
		// Records whether, on this pass, any spot had a positive varbit other than its own value.
		boolean spotsCollected = false;
		boolean wasActive = active;
		// A varbit equal to the spot's value makes that group the current source and entry, and
		// adds the group once; any other positive value adds the spot's ids to collectedIds, while
		// zero changes nothing. If several spots match, the last one visited wins.
		for (ObjectGroup objectGroup : ObjectGroup.values())
			for (TrailSpot spot : objectGroup.getSpots()) {
				int varbit = client.getVarbitValue(spot.getVarbitId());
				if (varbit == spot.getValue()) {
					currentSource = objectGroup.getTrap();
					currentEntry = spot;
					if (!objectGroups.contains(objectGroup))
						objectGroups.add(objectGroup);
				} else if (varbit > 0) {
					collectedIds.addAll(spot.getSpotIds());
					spotsCollected = true;
				}
			}
		activeVarbit = client.getVarbitValue(constants[2]);
		// currentSource is not cleared here, so once it is set, active stays true until reset.
		active = client.getVarbitValue(constants[3]) > 0 || currentSource != null;
		// The marker is taken only on the change from false to true, from the last recorded click,
		// which may be null.
		if (!wasActive && active)
			selectedMarker = ObjectMarker.of(clickedPoint);

		// An active pass with no collected spot calls reset, which clears active, the source,
		// entry, marker and click.
		if (!spotsCollected && active)
			reset();
	}

	public Map<WorldPoint, TileObject> getLandmarkObjects() {
		return landmarkObjects;
	}

	public List<ObjectGroup> getObjectGroups() {
		return objectGroups;
	}

	public TrailSpot getCurrentEntry() {
		return currentEntry;
	}

	List<WorldPoint> getLandmarkPoints() {
		return landmarkPoints;
	}

	public WorldPoint getClickedPoint() {
		return clickedPoint;
	}

	public ClientThread getClientThread() {
		return clientThread;
	}

	public boolean isActive() {
		return active;
	}

	public boolean getInTrackedRegion() {
		return inTrackedRegion;
	}

	public Set<Integer> getCollectedIds() {
		return collectedIds;
	}

	static {
		// initIntConstants must run first, because initStrings sizes its array from constants[34]
		// and decodeXorBase64 reads constants[0].
		initIntConstants();
		initStrings();
		LOG = LoggerFactory.getLogger(TileObjectTracker.class);
		// Each point takes x and y from a consecutive pair starting at constants[7] and [8], on
		// plane constants[0]; the first is (3693, 3798, 0).
		landmarkPoints = ImmutableList.of(new WorldPoint(constants[7], constants[8], constants[0]), new WorldPoint(constants[9], constants[10], constants[0]), new WorldPoint(constants[11], constants[12], constants[0]), new WorldPoint(constants[13], constants[14], constants[0]), new WorldPoint(constants[15], constants[16], constants[0]), new WorldPoint(constants[17], constants[18], constants[0]), new WorldPoint(constants[19], constants[20], constants[0]), new WorldPoint(constants[21], constants[22], constants[0]), new WorldPoint(constants[23], constants[24], constants[0]));
		trackedObjectIds = ImmutableSet.of(constants[25], constants[26], constants[27], constants[28], constants[29]);
		trackedRegionIds = ImmutableList.of(constants[30], constants[31], constants[32], constants[33]);
	}

	/**
	 * Every collection starts empty and the fields are final, so the references returned by the
	 * getters stay valid.
	 */
	public TileObjectTracker() {
		trackedObjects = new HashMap<>();
		groupedObjects = new HashMap<>();
		locationObjects = new HashMap<>();
		landmarkObjects = new HashMap<>();
		collectedIds = new HashSet<>();
		objectGroups = Lists.newArrayList();
	}

	private static void initStrings() {
		// Four slots, from constants[34]; the two decoders take turns filling them.
		lookupStrings = new String[constants[34]];
		var encoded = "";
		var key = "";
		lookupStrings[0] = decodeXorBase64(encoded, key);
		encoded = "";
		key = "";
		lookupStrings[1] = decryptDes(encoded, key);
		encoded = "";
		key = "";
		lookupStrings[2] = decodeXorBase64(encoded, key);
		encoded = "";
		key = "";
		lookupStrings[3] = decryptDes(encoded, key);
	}

	/**
	 * Base64-decodes the input into UTF-8 text, then XORs each char with the key char at the same
	 * position modulo the key length; with a 3-char key, char 4 uses key char 1.
	 */
	private static String decodeXorBase64(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;

		for(int i = constants[0]; i < length; ++i) {
			char c = chars[i];
			result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(result);
	}

	private static void initIntConstants() {
		// Indexes 2 and 3 are the varbit ids read in refreshState, 7 to 24 the landmark
		// coordinates, 25 to 29 the tracked object ids, and 30 to 33 the region ids.
		constants = new int[36];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 5766;
		constants[3] = 5767;
		constants[4] = -1;
		constants[5] = 2;
		constants[6] = 3;
		constants[7] = 3693;
		constants[8] = 3798;
		constants[9] = 3702;
		constants[10] = 3808;
		constants[11] = 3703;
		constants[12] = 3826;
		constants[13] = 3710;
		constants[14] = 3881;
		constants[15] = 3700;
		constants[16] = 3877;
		constants[17] = 3715;
		constants[18] = 3840;
		constants[19] = 3751;
		constants[20] = 3849;
		constants[21] = 3685;
		constants[22] = 3869;
		constants[23] = 3681;
		constants[24] = 3863;
		constants[25] = 30519;
		constants[26] = 30520;
		constants[27] = 30521;
		constants[28] = 30522;
		constants[29] = 30523;
		constants[30] = 14652;
		constants[31] = 14651;
		constants[32] = 14908;
		constants[33] = 14907;
		constants[34] = 4;
		constants[35] = 8;
	}
}
