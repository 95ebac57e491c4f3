/*
 * Tests the One game by driving it through a real LWJGL window with synthetic keyboard and mouse
 * events. A single platform is opened once for the whole class, and each test builds a fresh One
 * on it. Tests emit input through the platform's event signals and advance the game with update
 * calls of a fixed 33 ms step. They then read the game's object list, planets, physics world and
 * layers directly to check the results.
 */
package me.priteza.One.core;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import me.priteza.One.core.entity.PhysicsObject;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.joints.DistanceJoint;
import org.jbox2d.dynamics.joints.Joint;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import playn.core.Clock;
import playn.core.Key;
import playn.core.Keyboard;
import playn.core.Mouse;
import playn.java.JavaPlatform;
import playn.java.LWJGLPlatform;

/**
 * Drives One on a real LWJGL platform (needs a display, e.g. xvfb-run) with keys, mouse and frames.
 */
public class OneTest {
	/**
	 * Static, so every test shares one window, while JUnit gives each test its own instance and
	 * therefore a fresh game and clock.
	 */
	static LWJGLPlatform plat;
	One game;
	Clock clock = new Clock();
	/**
	 * Converts screen pixels to physics units, so tests turn a physics position into a mouse
	 * position by dividing it by this value.
	 */
	float unit = One.physUnitPerScreenUnit;

	@BeforeClass
	public static void openWindow() {
		JavaPlatform.Config config = new JavaPlatform.Config();
		config.width = 800;
		config.height = 600;
		plat = new LWJGLPlatform(config);
	}

	@Before
	public void startGame() {
		game = new One(plat);
	}

	/**
	 * The tests assert right after emitting, so they rely on the game's listeners running during
	 * emit.
	 */
	void key(Key key, boolean down) {
		plat.input().keyboardEvents.emit(new Keyboard.KeyEvent(0, 0, key, down));
	}

	/**
	 * A down followed by an up, for keys that act once per press, such as the SPACE pause toggle
	 * and the gravity keys.
	 */
	void press(Key key) {
		key(key, true);
		key(key, false);
	}

	/**
	 * Increasing times separate one press from the next, and a press and release at different
	 * points make a drag.
	 */
	void mouse(float x, float y, double time, boolean down) {
		plat.input().mouseEvents.emit(new Mouse.ButtonEvent(0, time, x, y, Mouse.ButtonEvent.Id.LEFT, down));
	}

	/**
	 * Each step advances the game by the same 33 ms, so results depend only on the number of
	 * calls.
	 */
	void updates(int count) {
		for (int n = 0; n < count; n++) {
			clock.dt = 33;
			game.update(clock);
		}
	}

	/**
	 * New spawns are appended, so the newest object is at the end; the list must be non-empty.
	 */
	PhysicsObject last() {
		return game.objs.get(game.objs.size() - 1);
	}

	@Test
	public void startLoadsLevel() {
		assertEquals(4, game.objs.size());
		assertEquals(game.player, game.objs.get(0));
		assertEquals(PhysicsObject.Type.Circle, game.objs.get(3).getType());
		assertEquals(1, game.planets.size());
		assertEquals(3, game.planets.get(0).getSize());
		assertEquals(new Vec2(0, 10), game.world.getGravity());
		assertTrue(game.rootLayer.childAt(0) instanceof playn.scene.ImageLayer);
		assertEquals(game.worldLayer, game.rootLayer.childAt(1));
	}

	@Test
	public void clicksSpawnBallsAndChosenBoxes() {
		mouse(300, 150, 0, true);
		mouse(300, 150, 50, false);
		assertEquals(5, game.objs.size());
		assertEquals(PhysicsObject.Type.Circle, last().getType());
		assertEquals(1f, ((CircleShape) last().fixtureDef.shape).m_radius, 0);
		assertEquals(new Vec2(300 * unit, 150 * unit), last().getCenter());

		// K3 selects the third box image, index 2, and the box appears at the release point rather
		// than the press point.
		press(Key.K3);
		mouse(300, 350, 1000, true);
		mouse(340, 370, 1200, false);
		assertEquals(PhysicsObject.Type.Square, last().getType());
		assertSame(game.boxImages.get(2).texture(), last().layer.tile());
		assertEquals(new Vec2(340 * unit, 370 * unit), last().getCenter());
		assertEquals(new Vec2(-15f, -7.5f), last().body.getLinearVelocity());
	}

	@Test
	public void pressHooksPlayerUntilRelease() {
		Vec2 planet = game.planets.get(0).getCenter();
		float start = game.player.getCenter().sub(planet).length();
		mouse(planet.x / unit, planet.y / unit, 0, true);
		Joint joint = game.world.getJointList();
		assertSame(game.planets.get(0).body, joint.getBodyB());
		// The first SPACE pauses, so the joint keeps its starting distance; the second resumes,
		// and the player is reeled in to under 70% of that distance.
		press(Key.SPACE);
		updates(30);
		assertEquals(start, ((DistanceJoint) joint).getLength(), 0.01f);
		press(Key.SPACE);
		updates(30);
		assertTrue(game.player.getCenter().sub(planet).length() < start * 0.7f);
		mouse(planet.x / unit, planet.y / unit, 2000, false);
		assertEquals(0, game.world.getJointCount());

		// a ball is pressed inside its circle
		PhysicsObject comet = game.objs.get(3);
		mouse((comet.getCenter().x + 0.9f) / unit, comet.getCenter().y / unit, 3000, true);
		assertSame(comet.body, game.world.getJointList().getBodyB());
	}

	@Test
	public void arrowsSetGravityAndSpacePauses() {
		PhysicsObject box = game.objs.get(1);
		// Screen y grows downward, so upward gravity makes the box's y fall.
		press(Key.UP);
		float y = box.getCenter().y;
		updates(10);
		assertTrue(box.getCenter().y < y);
		press(Key.DOWN);
		assertEquals(new Vec2(0, 100), game.world.getGravity());
		press(Key.LEFT);
		assertEquals(new Vec2(-100, 0), game.world.getGravity());
		press(Key.RIGHT);
		assertEquals(new Vec2(100, 0), game.world.getGravity());
		press(Key.CONTROL);
		assertEquals(new Vec2(0, 0), game.world.getGravity());

		// Gravity is restored so that motion after the pause ends can be seen.
		press(Key.DOWN);
		press(Key.SPACE);
		Vec2 held = box.getCenter().clone();
		updates(10);
		assertEquals(held, box.getCenter());
		press(Key.SPACE);
		updates(10);
		assertNotEquals(held, box.getCenter());
	}

	@Test
	public void planetPullsOnlyNearBodies() {
		// With gravity zeroed, only the planet's pull moves bodies: the ball 8 units away drifts
		// toward it, while box 1 stays outside its reach.
		press(Key.CONTROL);
		Vec2 planet = game.planets.get(0).getCenter();
		mouse((planet.x - 8) / unit, planet.y / unit, 0, true);
		mouse((planet.x - 8) / unit, planet.y / unit, 50, false);
		PhysicsObject near = last(), far = game.objs.get(1);
		Vec2 farStart = far.getCenter().clone();
		updates(10);
		assertTrue(near.getCenter().x > planet.x - 8);
		assertEquals(farStart, far.getCenter());

		// a pause gathers no pull for the step after it
		press(Key.SPACE);
		updates(100);
		press(Key.SPACE);
		// After 100 paused updates, one more step adds under 5 to the speed, so no pull built up
		// during the pause.
		float speed = near.body.getLinearVelocity().length();
		updates(1);
		assertTrue(near.body.getLinearVelocity().length() < speed + 5);
	}

	@Test
	public void printsObjectsAndResetsToLevel() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured for the T dump and restored in finally, even if the key
		// handler throws.
		System.setOut(new PrintStream(printed, true));
		try {
			press(Key.T);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Circle\tx:14.0\ty:10.0"));

		mouse(300, 150, 0, true);
		mouse(300, 150, 50, false);
		updates(10);
		// R reloads the level, dropping the spawned ball and putting box 1 back at (20, 20).
		press(Key.R);
		assertEquals(4, game.objs.size());
		assertEquals(1, game.planets.size());
		assertEquals(new Vec2(20, 20), game.objs.get(1).getCenter());
	}

	@Test
	public void clearButtonResetsScene() {
		updates(10);
		// The scene is painted once before the click at (74, 114).
		game.paint(clock);
		mouse(74, 114, 1000, true);
		mouse(74, 114, 1050, false);
		assertEquals(5, game.objs.size());
		assertEquals(new Vec2(10, 30), game.player.getCenter());
	}

	@Test
	public void heldCameraKeysPanToTheEdge() {
		key(Key.A, true);
		// A repeated down event must not stack a second pan; after 572 updates the pan stops at
		// -800.
		key(Key.A, true); // key repeat
		updates(1);
		assertTrue(game.worldLayer.tx() < 0);
		updates(571);
		assertEquals(-800, game.worldLayer.tx(), 0.01f);
		key(Key.A, false);
		key(Key.D, true);
		updates(10);
		// Once D is released, panning stops and tx stays where it is.
		key(Key.D, false);
		float panned = game.worldLayer.tx();
		assertTrue(panned > -800);
		updates(10);
		assertEquals(panned, game.worldLayer.tx(), 0);
	}
}
