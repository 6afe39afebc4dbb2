/*
 * Drives the Sting plug-in through the fake server. start writes config.yml into a new temp
 * plugins folder and boots the server on it. It then crafts Sacred Zombie Flesh from nine rotten
 * flesh, crafts Sting from eight of that flesh around a diamond sword, puts Sting in slot 0 and
 * adds a zombie at the origin. The tests fire damage with hit, pass ticks with glowAfter or stop
 * the server, and compare the toString text.
 */
package com.soltavik.code.mc.sting;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class StingPluginTest
{
	Bukkit server;
	Player player;
	ItemStack f = new ItemStack(ROTTEN_FLESH), sword = new ItemStack(DIAMOND_SWORD), flesh, sting;
	Entity zombie;

	// Starts Sting on this config.yml, gives it back, and has a player craft Sting by a zombie
	String start(String config) throws Exception
	{
		// The Sting folder must match the name in plugin.yml, which the server uses as the data
		// folder.
		Path plugins = Files.createTempDirectory("plugins"), file = Files.createDirectory(plugins.resolve("Sting")).resolve("config.yml");
		Files.write(file, config.getBytes());
		server = new Bukkit(plugins.toFile());
		player = new Player();
		flesh = craft(f, f);
		player.getInventory().getContents()[0] = sting = craft(flesh, sword);
		zombie = new Entity(EntityType.ZOMBIE);
		// Reads the file back after enabling, so enable sees the defaults the plug-in wrote.
		return new String(Files.readAllBytes(file));
	}

	ItemStack craft(ItemStack s, ItemStack middle) throws Exception
	{
		// The grid fills row by row, so middle lands at index 4, with s in the other eight cells.
		return server.craft(player, s, s, s, s, middle, s, s, s, s);
	}

	double hit(Entity target, boolean cancelled) throws Exception
	{
		EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player, target);
		hit.setDamage(6);
		hit.setCancelled(cancelled);
		server.callEvent(hit);
		return hit.getDamage();
	}

	String glowAfter(int ticks)
	{
		server.tick(ticks);
		return "" + sting.getItemMeta().getEnchants();
	}

	// The example
	public static void main(String[] args) throws Exception
	{
		StingPluginTest t = new StingPluginTest();
		t.start("");
		System.out.println(t.flesh + "\n" + t.sting + "\nHit of 6 on the zombie: " + t.hit(t.zombie, false) + "\nA second on: " + t.glowAfter(20));
		t.server.stop();
	}

	@Test
	public void enable() throws Exception
	{
		assertEquals("permissions: false\n", start(""));
		assertEquals("permissions: true\n", start("permissions: true"));
	}

	@Test
	public void sacredZombieFlesh() throws Exception
	{
		start("");
		assertEquals("ROTTEN_FLESH \u00a7bSacred Zombie Flesh [\u00a7fUsed to create \u00a7bSting] {FIRE_ASPECT=1}", "" + flesh);
	}

	@Test
	public void sting() throws Exception
	{
		start("");
		assertEquals("IRON_SWORD \u00a7bSting [" + StingPlugin.stingLore + "] {}", "" + sting);
		assertNull(server.craft(player, flesh, flesh, flesh, flesh, sword, flesh, flesh, flesh, f));
	}

	@Test
	public void bonusDamage() throws Exception
	{
		start("");
		// A hit of 6 on a zombie with Sting comes back as 10; a player target, a cancelled hit or
		// a plain sword in slot 0 keeps 6.
		assertEquals(10, hit(zombie, false), 0);
		assertEquals(6, hit(new Player(), false), 0);
		assertEquals(6, hit(zombie, true), 0);
		player.getInventory().getContents()[0] = sword;
		assertEquals(6, hit(zombie, false), 0);
	}

	@Test
	public void glow() throws Exception
	{
		start("");
		sting.getItemMeta().addEnchant(org.bukkit.enchantments.Enchantment.FIRE_ASPECT, 1, false);
		// At x 20, y -4 the zombie counts as near and Sting gains ARROW_DAMAGE; at y 5 it loses it
		// again.
		zombie.x = 20;
		zombie.y = -4;
		assertEquals("{FIRE_ASPECT=1, ARROW_DAMAGE=1}", glowAfter(20));
		zombie.y = 5;
		assertEquals("{FIRE_ASPECT=1}", glowAfter(20));
	}

	@Test
	public void disable() throws Exception
	{
		start("");
		server.stop();
		assertEquals("{}", glowAfter(20));
	}

	@Test
	public void permissions() throws Exception
	{
		start("permissions: true");
		assertNull(flesh);
		player.permissions.add("sting.create");
		assertNotNull(craft(f, f));
	}
}
