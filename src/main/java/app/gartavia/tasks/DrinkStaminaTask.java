package app.gartavia.tasks;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import squire.gg.hunter.SquireGartaviaConfig;

@TaskDesc(name = "Drinking stamina potion", priority = 1)
public class DrinkStaminaTask extends Task
{
	@Inject
	private SquireGartaviaConfig config;

	public boolean run() {
		if (config.useEnergyRestoration() == EnergyRestoration.NONE) { return false; }
		Item stamina = Inventory.getFirst(config.useEnergyRestoration().getItemIds());
		if (stamina == null) { return false; }
		if (!Movement.isWalking()) { return false; }
		if (Movement.getRunEnergy() < 50 && !Movement.isStaminaBoosted()) {
			stamina.interact(ITEM_INTERACTION);
			sleep(2);
			return true;
		}
		return false;
	}

	private static String decryptStringBlowfish(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static final String ITEM_INTERACTION = decryptStringBlowfish("", "");
}
