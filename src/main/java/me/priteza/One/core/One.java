/*
 * Builds a 2D physics sandbox on PlayN with JBox2D bodies drawn in a scaled scene layer. A JSON
 * level file seeds planets, boxes, balls, the player and world settings. Each update tick steps
 * the world by a fixed 33 ms and applies planet pull to every object in objs. It then shrinks any
 * active grappling joint and moves the camera from the W/A/S/D state held in KeyManager. Pointer
 * input either hooks the player to a clicked planet or object with a DistanceJoint, or launches a
 * new box or ball with a velocity taken from the drag.
 */
package me.priteza.One.core;

import java.util.ArrayList;
import java.util.Random;

import me.priteza.One.core.entity.Ball;
import me.priteza.One.core.entity.Box;
import me.priteza.One.core.entity.PhysicsObject;
import me.priteza.One.core.entity.Planet;
import me.priteza.One.core.entity.Player;

import org.jbox2d.collision.shapes.EdgeShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.joints.DistanceJoint;
import org.jbox2d.dynamics.joints.DistanceJointDef;

import playn.core.Clock;
import playn.core.Image;
import playn.core.Json;
import playn.core.Key;
import playn.core.Keyboard;
import playn.core.Platform;
import playn.core.json.JsonImpl;
import playn.scene.GroupLayer;
import playn.scene.ImageLayer;
import playn.scene.Pointer;
import playn.scene.SceneGame;

import pythagoras.f.Point;

import react.Slot;

import tripleplay.game.ScreenStack;

/**
 * Updates run every 33 ms (the second argument to super), which is the same step length update
 * passes to world.step.
 */
public class One extends SceneGame {
	
	//images
	Image bgImage,
		  spaceBg,
		  boxImage,
		  ballImage,
		  planetImage,
		  playerImage,
		  grassMid,
		  grassLeft,
		  grassRight,
		  metalMid,
		  metalLeft,
		  metalRight; 
	/**
	 * Never assigned here; loadLevel builds its background in a local variable of the same name.
	 */
	ImageLayer bgLayer;
	
	/**
	 * Holds every physics sprite; its scale and translation map physics units to screen pixels and
	 * act as the camera.
	 */
	GroupLayer worldLayer;
	ScreenStack screens;
	
	//object arrays
	ArrayList<PhysicsObject> objs = new ArrayList<PhysicsObject>();
	/**
	 * Kept apart from objs so planets can attract objs members in simPlanet and have their layers
	 * removed separately on reset.
	 */
	ArrayList<Planet> planets = new ArrayList<Planet>();
	/**
	 * Index order is 0 plain, 1 coin, 2 bang, 3 alt; the K1–K4 keys, setBoxType and
	 * getImageForString all rely on it.
	 */
	ArrayList<Image> boxImages = new ArrayList<Image>();
	
	//physics world
	World world;
	/**
	 * 14 pixels per physics unit; multiply pixel coordinates by this value to get world
	 * coordinates, divide to go back.
	 */
	public static float physUnitPerScreenUnit = 1 / 14f;//box2D units per pixel
	/**
	 * Field initializers run after the super constructor has set plat, so the view size is
	 * available here.
	 */
	int width = (int) plat.graphics().viewSize.width();
	int height = (int) plat.graphics().viewSize.height();
	boolean worldPaused = false;//toggle to pause physics
	double time = 0;
	Vec2 movement = new Vec2(0,0);
	Vec2 point1 = new Vec2(0,0);
	Vec2 point2 = new Vec2(0, 0);
	Vec2 cameraLoc;
	/**
	 * Half the view in physics units; setCameraLocation adds it to cameraLoc so a zero offset
	 * shows the top-left of the world.
	 */
	Vec2 cameraStart = new Vec2(width / 2.0f, height / 2.0f).mulLocal(physUnitPerScreenUnit);
	KeyManager manager;
	int i;
	int worldType;
	Player player;
	private DistanceJoint distanceJoint;
	/**
	 * True while distanceJoint ties the player to a body; releaseHook clears both together.
	 */
	private boolean isHooked = false;

	
	public One(Platform plat) {
	    super(plat, 33);
	    //load stuff
	    playerImage = plat.assets().getImageSync(Assets.player);
	    bgImage = plat.assets().getImageSync(Assets.bg);
	    spaceBg = plat.assets().getImageSync(Assets.spaceBg);
	    ballImage = plat.assets().getImageSync(Assets.dirt);
	    planetImage = plat.assets().getImageSync(Assets.planet);
	    grassMid = plat.assets().getImageSync(Assets.grassMid);
	    grassLeft = plat.assets().getImageSync(Assets.grassLeft);
	    grassRight = plat.assets().getImageSync(Assets.grassRight);
	    metalMid = plat.assets().getImageSync(Assets.metalMid);
	    metalLeft = plat.assets().getImageSync(Assets.metalLeft);
	    metalRight = plat.assets().getImageSync(Assets.metalRight);

	    //box variants, selectable by index
	    boxImages.add(plat.assets().getImageSync(Assets.box));
	    // Assets are loaded synchronously, so startGame can use them right away.
	    boxImages.add(plat.assets().getImageSync(Assets.boxCoin));
	    boxImages.add(plat.assets().getImageSync(Assets.boxBang));
	    boxImages.add(plat.assets().getImageSync(Assets.boxAlt));
	    
	    startGame();
	}

	
	public void startGame() {
		// Order matters: the level loads before worldLayer is added, so rootLayer is still empty
		// and the background goes in first, beneath the world.
		rootLayer.setSize(plat.graphics().screenSize().width(), plat.graphics().screenSize().height());
		cameraLoc = new Vec2(0, 0);//create camera location vector
		manager = new KeyManager();
		boxImage = boxImages.get(0);
		worldLayer = new GroupLayer();
		worldLayer.setSize(plat.graphics().screenSize().width(), plat.graphics().screenSize().height());	
		// A physics coordinate x lands at x / physUnitPerScreenUnit pixels, for example 10 units
		// become 140 pixels.
		worldLayer.setScale(1 / physUnitPerScreenUnit);//scale world to virtual resolution
		initMouseEvents();
	    initKeyboardEvents();
	    initPhysics();
	    loadLevel("Levels/level1.json");
	    rootLayer.add(worldLayer);
	    initUI();
	}
	
	public void loadLevel(String levelLoc) {
		//parse json file
		String level;
	    try {
	    	// A failed read leaves an empty string, which is handed to the JSON parser as is.
	    	level = plat.assets().getTextSync(levelLoc);
	    } catch (Exception e) {
	    	level = "";
	    	e.printStackTrace();
	    }
		Json.Array obj = new JsonImpl().parseArray(level);
		//load level settings into game
		for (int i = 0; i < obj.length(); i++) {
			// Entries whose type matches no case are skipped; y is clamped to worldHeight so
			// spawns start no lower than the ground edge.
			switch(obj.getObject(i).getString("type")) {
				case "planet":
					addPlanet((int)obj.getObject(i).getNumber("x"), 
							 (int)Math.min(obj.getObject(i).getNumber("y"), worldHeight),
							 (int)obj.getObject(i).getNumber("size"));
					break;
				case "player":
					spawnPlayer((int)obj.getObject(i).getNumber("x"), 
							(int)Math.min(obj.getObject(i).getNumber("y"), 
							worldHeight));
					break;
				case "worldSettings":
					worldType = (int)obj.getObject(i).getNumber("worldType");
					// On a reset rootLayer already holds worldLayer, so the background is added
					// only on the first load.
					if (rootLayer.isEmpty()) {
						ImageLayer bgLayer = new ImageLayer(getImageForString(obj.getObject(i).getString("bg","bg")));
				        bgLayer.setSize(plat.graphics().viewSize);
				        rootLayer.add(bgLayer);
					}
					// Replaces the zero gravity set in initPhysics; a level without worldSettings
					// keeps the gravity already in effect.
					world.setGravity(new Vec2(obj.getObject(i).getNumber("gravityX"), obj.getObject(i).getNumber("gravityY")));
					break;
				case "box":
					spawnBox((int) obj.getObject(i).getNumber("x"), 
							 (int)Math.min(obj.getObject(i).getNumber("y"), 
							 worldHeight), 
							 (int)obj.getObject(i).getNumber("density",1), 
							 (int)obj.getObject(i).getNumber("friction",1),
							 getImageForString(obj.getObject(i).getString("image","box")));
					break;
				case "solidBox":
					spawnSolidBox((int) obj.getObject(i).getNumber("x"),
								  (int)Math.min(obj.getObject(i).getNumber("y"), 
								  worldHeight), 
									(int)obj.getObject(i).getNumber("density",1), 
									(int)obj.getObject(i).getNumber("friction",1),
									getImageForString(obj.getObject(i).getString("image","box")));
					break;
				case "comet":
					spawnComet((int)obj.getObject(i).getNumber("x"), 
							 (int)Math.min(obj.getObject(i).getNumber("y"), 
							 worldHeight),
							 (int)obj.getObject(i).getNumber("density",1),
							 (int)obj.getObject(i).getNumber("friction",1),
							 getImageForString(obj.getObject(i).getString("image","dirt")));
					break;
			}
		}
	}
  
	@Override
	public void paint(Clock clock) {
		super.paint(clock);
		// Lets each entity update its layer from its body after the scene has painted.
		for (PhysicsObject obj: objs) {
			obj.paint(clock.dt);
		}
	}
	
	
	@Override
	public void update(Clock clock) {
		super.update(clock);
		if (!worldPaused) {
			// Physics runs only while not paused; the camera and body waking below still run when
			// paused.
			world.step(33/1000f, 10, 10);
			simPlanet();
			manageHook();
		}
		for (PhysicsObject obj: objs) {
			// Wakes every body on each tick so none of them stays asleep between steps.
			obj.body.setAwake(true);
		}
		//movement keys
		if (manager.isW()) {
			// addLocal changes cameraLoc in place; each tick a held key moves the camera offset by
			// 0.1 physics units, which is 1.4 pixels.
			cameraLoc = cameraLoc.addLocal(new Vec2(0,0.1f));
		}
		if (manager.isA()) {
			cameraLoc = cameraLoc.addLocal(new Vec2(0.1f,0));
		}
		if (manager.isS()) {
			cameraLoc = cameraLoc.addLocal(new Vec2(0,-0.1f));
		}
		if (manager.isD()) {
			cameraLoc = cameraLoc.addLocal(new Vec2(-0.1f,0));
		}
		setCameraLocation(cameraLoc);
	}
	/**
	 * Initializers run in textual order, so width and height above are already set here.
	 */
	float worldWidth = physUnitPerScreenUnit * width;
	float worldHeight = physUnitPerScreenUnit * height;
	
	//initialize box2d world and its boundary edges.
	public void initPhysics() {
		// Gravity starts at zero; a worldSettings entry or the arrow keys change it later.
		Vec2 gravity = new Vec2(0.0f, 0.0f);
		world = new World(gravity);
		world.setWarmStarting(true);
		world.setAutoClearForces(true);
		// Define the ground body.
		BodyDef groundBodyDef = new BodyDef();
		// Create the ground body; it is also added to the world.
		Body groundBody = world.createBody(groundBodyDef);
		// Define the boundary edge shapes.
		EdgeShape groundBox = new EdgeShape();
		EdgeShape ceilingBox = new EdgeShape();
		EdgeShape leftBox = new EdgeShape();
		EdgeShape rightBox = new EdgeShape();
		// Screen y grows downward and the layer is not flipped, so the ground edge runs along y =
		// worldHeight.
		groundBox.set(new Vec2(0.0f, worldHeight), new Vec2(worldWidth * 1.0f,
				worldHeight));
		// The ceiling spans twice the world width while the ground stops at worldWidth, matching
		// the 2 * worldWidth horizontal camera limit.
		ceilingBox.set(new Vec2(0.0f, 0.0f), new Vec2(worldWidth * 2.0f,
				0.0f));
		leftBox.set(new Vec2(0.0f, 0.0f), new Vec2(0.0f,
					worldHeight));
		// The right wall sits at worldWidth, so bodies cannot pass into the extra ceiling span.
		rightBox.set(new Vec2(worldWidth * 1.0f, 0.0f), new Vec2(worldWidth * 1.0f,
						worldHeight));
		// Add the edge fixtures to the ground body.
		groundBody.createFixture(groundBox, 0.0f);
		groundBody.createFixture(ceilingBox, 0.0f);
		groundBody.createFixture(leftBox, 0.0f);
		groundBody.createFixture(rightBox, 0.0f);
	}
	
	/*
	 * UI
	 * buttons in the ingame state
	 */
	public void initUI() {
		// Created after the world layer is attached to rootLayer.
		this.screens = new ScreenStack(this, rootLayer);
		this.screens.push(new ButtonDemoScreen(this.plat, this));
	}
	
	public void initKeyboardEvents() {
		plat.input().keyboardEvents.connect(new Keyboard.KeySlot() {
		    public void onEmit(Keyboard.KeyEvent event) { 
		    	// Because && binds tighter than ||, a MENU event resets on both press and release,
		    	// while R resets only on press.
		    	if (event.down && event.key.equals(Key.R) || event.key.equals(Key.MENU)) {
		    		resetScene();
		    	}
		    	if (event.down && event.key.equals(Key.T)) {
		    		for (PhysicsObject obj: objs) {
		    			System.out.println(obj.getType()+ "\tx:" + obj.getCenter().x + "\ty:" + obj.getCenter().y);
		    		}
		    	}
		    	if (event.down && event.key.equals(Key.UP)) {
		    		world.setGravity(new Vec2(0,-100));
		    	}
		    	if (event.down && event.key.equals(Key.DOWN)) {
		    		world.setGravity(new Vec2(0,100));
		    	}
		    	if (event.down && event.key.equals(Key.LEFT)) {
		    		world.setGravity(new Vec2(-100,0));
		    	}
		    	if (event.down && event.key.equals(Key.RIGHT)) {
		    		world.setGravity(new Vec2(100,0));
		    	}
		    	if (event.down && event.key.equals(Key.CONTROL)) {
		    		world.setGravity(new Vec2(0,0));
		    	}
		    	if (event.down && event.key.equals(Key.SPACE)) {
		    		// Toggling on key-down only, so holding SPACE flips the pause once.
		    		worldPaused = !worldPaused;
		    	}
		    	if (event.down && event.key.equals(Key.K1)) {
		    		boxImage = boxImages.get(0);
		    	}
		    	if (event.down && event.key.equals(Key.K2)) {
		    		boxImage = boxImages.get(1);
		    	}
		    	if (event.down && event.key.equals(Key.K3)) {
		    		boxImage = boxImages.get(2);
		    	}
		    	if (event.down && event.key.equals(Key.K4)) {
		    		boxImage = boxImages.get(3);
		    	}
		    	if (event.key.equals(Key.W)) {
		    		// The movement keys store both press and release, so update can keep moving
		    		// the camera while a key is held.
		    		manager.setW(event.down);
		    	}
		    	if (event.key.equals(Key.A)) {
		    		manager.setA(event.down);
		    	}
		    	if (event.key.equals(Key.D)) {
		    		manager.setD(event.down);
		    	}
		    	if (event.key.equals(Key.S)) {
		    		manager.setS(event.down);
		    	}
		    }
		});
	}
	
	
	
	//reset the entire scene
	
	protected void resetScene() {
			// Entities close before the list is cleared; planets are kept out of objs, so their
			// layers are removed here.
			clearEntities();
			for (Planet planet: planets) {
				worldLayer.remove(planet.layer);
			}
			planets.clear();
			cameraLoc = new Vec2(0, 0);
			// Reloading also spawns a fresh player and reapplies the level gravity from
			// worldSettings.
			loadLevel("Levels/level1.json");
		}
	
	//initialize mouse clicks
	public void initMouseEvents() {
		// Event x and y are screen pixels; each test below multiplies them into physics units.
		Pointer pointer = new Pointer(plat,rootLayer, false);
	    pointer. events.connect(new Slot<playn.core.Pointer.Event>() {
	      @Override public void onEmit(playn.core.Pointer.Event event) { 
	    	  
	    	  //if the player is hooked or the user clicks on an object, do not create a new box.
	    	  if(isHooked||clickIntersectedObj(physUnitPerScreenUnit * event.x, physUnitPerScreenUnit * event.y)||clickIntersectsPlanet(physUnitPerScreenUnit * event.x, physUnitPerScreenUnit * event.y)) {
	    		  //click hook
		    	  if (clickIntersectsPlanet(physUnitPerScreenUnit* event.x, physUnitPerScreenUnit * event.y)) {
		    		  // A planet hook is made on press; the release of the same gesture drops it
		    		  // through the check at the end of the handler.
		    		  if (event.kind.isStart) {
		    			  releaseHook();
		    			  Body touchedBody = getIntersectedPlanet(physUnitPerScreenUnit * event.x, physUnitPerScreenUnit * event.y);
		    			  DistanceJointDef distanceJointDef = new DistanceJointDef();
		    			    //Connecting the two bodies
		    			    distanceJointDef.initialize(player.body, touchedBody, player.body.getWorldCenter(), touchedBody.getWorldCenter());
		    			    distanceJointDef.collideConnected = true;
		    			    //Creating a distance joint
		    			    distanceJoint = (DistanceJoint) world.createJoint(distanceJointDef);
		    			    isHooked = true;
		    		  }
		    		  if (event.kind.isEnd) {
		    			  releaseHook();
		    		  }
		    	  }
		    	  //click hook
		    	  else if (clickIntersectedObj(physUnitPerScreenUnit * event.x, physUnitPerScreenUnit * event.y)) {
		    		  // This branch does not check the event kind, so a press or a release on an
		    		  // object makes a joint; a release then drops it at once through the check
		    		  // below.
		    		  releaseHook();
		    		  Body touchedBody = getIntersectedObj(physUnitPerScreenUnit * event.x, physUnitPerScreenUnit * event.y);
		    		  DistanceJointDef distanceJointDef = new DistanceJointDef();
		    		    //Connecting the two bodies
		    		    distanceJointDef.initialize(player.body, touchedBody, player.body.getWorldCenter(), touchedBody.getWorldCenter());
		    		    distanceJointDef.collideConnected = true;
		    		    //Creating a distance joint
		    		    distanceJoint = (DistanceJoint) world.createJoint(distanceJointDef);
		    		    isHooked = true;
		    	  }
	    	  } else {
	    		  //create a new box or ball if the player has not clicked on an object
		    	  if (event.kind.isStart) {
		    		  // Press time and position are saved so the release can pick the shape and
		    		  // launch speed.
		    		  time = event.time;
		    		  point1 = new Vec2 (event.x,event.y);
		    	  }
		    	  if (event.kind.isEnd) {
		    		  point2 = new Vec2(event.x,event.y);
		    		  PhysicsObject obj;
		    		  // Holding longer than 100 ms spawns a Box; a quicker tap spawns a Ball with
		    		  // density 20.
		    		  if (event.time - time > 100) {
		    			  obj = new Box(world, boxImage, physUnitPerScreenUnit * event.x(), physUnitPerScreenUnit * event.y(), 0.5f,
		    			  			    1f, 0.1f);
		    			  objs.add(obj);
		    			  worldLayer.add(obj.layer);
		    			  
		    		  } else {
		    			  obj = new Ball(world, ballImage, physUnitPerScreenUnit * event.x(), physUnitPerScreenUnit * event.y(), 20f, 1f,
		    			  				 0);
		    			  objs.add(obj);
		    			  worldLayer.add(obj.layer);
		    			  
		    		  }
		    		  // Velocity points against the drag, like a slingshot: pressing at (100,100)
		    		  // and releasing at (140,100) gives (-40,0), times 0.375 is (-15,0).
		    		  movement = new Vec2(point1.x - point2.x, point1.y - point2.y);
		    		  //scale the drag into a launch velocity.
		    		  movement.mulLocal(0.375f);
		    		  obj.setVelocity(movement);
		    	  }
	    	  }
	    	  //end new box creation.
	    	  if(event.kind.isEnd) {
	    		  // Any hook lasts only while the pointer is held down.
	    		  releaseHook();
	    	  }
	    	  }
	      
	    });
	}
	
	/**
	 * Remove all entities from the world
	 */
	
	public void clearEntities() {
		for (PhysicsObject obj : objs){
			// Each entity releases its own resources before the list drops the references.
			obj.close();
		}
		objs.clear();
	}
	
	public void setBoxType(int i) {
		// Valid indices are 0 to 3; anything else throws from ArrayList.get.
		boxImage = boxImages.get(i);
	}
	
	public void addPlanet(int x, int y, int r) {
		//random planet color
		Planet thePlanet = new Planet(x,y,r,world, planetImage);
		planets.add(thePlanet);
		// A new Random each call picks a tint from Assets.PlanetColors, so the same level can show
		// different colors.
		thePlanet.layer.setTint(Assets.PlanetColors[new Random().nextInt(Assets.PlanetColors.length)]);
		worldLayer.add(thePlanet.layer);
	}
	
	private void spawnPlayer(int x, int y) {
		// Replaces the player reference; the previous player object, if any, stays in objs until
		// clearEntities.
		player = new Player(world, playerImage, x, y, 0.5f);
		objs.add(player);
		worldLayer.add(player.layer);
	}
	
	private void spawnComet(int x, int y, int density, int friction, Image image) {
		Ball ball = new Ball(world, image, x, y, density, friction, 0f);
		objs.add(ball);
		worldLayer.add(ball.layer);
	}
	
	private void spawnBox(int x, int y, int density, int friction, Image image) {
		Box box = new Box(world, image, x, y, density, friction, 0.1f);
		objs.add(box);
		worldLayer.add(box.layer);
	}
	
	private void spawnSolidBox(int x, int y, int density, int friction, Image image) {
		Box box = new Box(world, image , x, y, density, friction, 0.1f,
				0, BodyType.STATIC);
		objs.add(box);
		worldLayer.add(box.layer);
	}
	
	/**
	 * checks the distance of each object to planets and simulates gravity
	 */
	
	public void simPlanet() {
		// Every member of objs, the player included, is pulled by each planet within range.
		for (int i = 0; i < objs.size(); i++) {
			Vec2 debrisPosition = objs.get(i).getCenter();
			for (int j = 0; j < planets.size(); j++) {
				float planetRadius = planets.get(j).fixtureDef.shape.m_radius;
				// bodyDef.position is the planet's spawn point, not a live reading of its body.
				Vec2 planetPosition = planets.get(j).bodyDef.position;
				Vec2 planetDistance = debrisPosition.sub(planetPosition);
				float finalDistance = planetDistance.length();
				// Objects only feel a planet within four radii of its center.
				if (finalDistance <= planetRadius * 4) {// scales gravitation,
					planetDistance = planetDistance.negate();
					// The force points toward the planet and grows with distance: radius 2 and
					// object at (6,0) from the center gives (6,0) negated times 20, so (-120,0).
					planetDistance = planetDistance.mul(10 * planetRadius);
					objs.get(i).body.applyForce(planetDistance, objs.get(i).getCenter());
				}
			}
		}
	}
	
	/**
	 * Set the camera center to be on vec
	 * 
	 * @param vec
	 *            The new camera center
	 */
	private void setCameraLocation(Vec2 vec) {
		// add returns a new vector, so cameraLoc itself is neither clamped nor changed here.
		vec = vec.add(cameraStart);
		if (vec.x < cameraStart.x) {
			vec.x = cameraStart.x;
		}
		// Horizontal range runs from half a view to 2 * worldWidth minus half a view.
		if (vec.x > worldWidth * 2 - cameraStart.x) {
			vec.x = worldWidth * 2 - cameraStart.x;
		}
		if (vec.y < cameraStart.y) {
			vec.y = cameraStart.y;
		}
		// worldHeight minus cameraStart.y equals cameraStart.y, since both come from the view
		// height, so the vertical position is pinned to one value.
		if (vec.y > worldHeight - cameraStart.y) {
			vec.y = worldHeight - cameraStart.y;
		}
		// Negating and converting to pixels moves the layer opposite to the camera; with cameraLoc
		// at (0,0) this gives -(width/2, height/2).
		vec = new Vec2(-vec.x / physUnitPerScreenUnit, -vec.y / physUnitPerScreenUnit);
		Transform tran = new Transform();
		tran.set(new Vec2(width / 2.0f, height / 2.0f), 0);
		// transform by current camera transform
		vec = Transform.mul(tran, vec);
		worldLayer.setTranslation(vec.x, vec.y);
	}
	
	/**
	 * is some object intersected by a click?
	 */
	public boolean clickIntersectedObj(float x, float y) {
		for (PhysicsObject obj:objs) {
			// Circles are hit when the point lies within the radius of the center; Square shapes
			// use testPoint with the body's current transform. Other types never match.
			if (obj.getType() == PhysicsObject.Type.Circle&&new Point(obj.getCenter().x, obj.getCenter().y).distance(x, y) < obj.fixtureDef.shape.getRadius()) {
				return true;
			} else if (obj.getType() == PhysicsObject.Type.Square&&obj.fixtureDef.shape.testPoint(obj.body.m_xf, new Vec2(x,y))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * returns the object intersected by a click, and returns the player if no object is selected for null error protection.
	 */
	public Body getIntersectedObj(float x, float y) {
		// Same tests as clickIntersectedObj, but returns the first hit; with no hit it returns the
		// player's own body.
		for (PhysicsObject obj:objs) {
			if (obj.getType() == PhysicsObject.Type.Circle&&new Point(obj.getCenter().x, obj.getCenter().y).distance(x, y) < obj.fixtureDef.shape.getRadius()) {
				return obj.body;
			} else if (obj.getType() == PhysicsObject.Type.Square&&obj.fixtureDef.shape.testPoint(obj.body.m_xf, new Vec2(x,y))) {
				return obj.body;
			}
		}
		return player.body;
	}
	
	/**
	 * Point-in-polygon test (ray casting) against the shape's vertices.
	 */
	public boolean contains(PolygonShape poly, Point test) {
		int i;
		int j;
		Vec2[] points = poly.getVertices();
		boolean result = false;
		// j trails i by one vertex, so each pass tests the edge from points[j] to points[i],
		// wrapping from the last vertex to the first.
		for (i = 0, j = points.length - 1; i < points.length; j = i++) {
			// The division only runs when the edge straddles test.y, so its two y values differ
			// and the divisor is never zero.
			if ((points[i].y > test.y) != (points[j].y > test.y)
					&& (test.x < (points[j].x - points[i].x)
							* (test.y - points[i].y)
							/ (points[j].y - points[i].y) + points[i].x)) {
				// Each crossing to the right of the point flips the result; an odd count means
				// inside. Vertices are in shape-local coordinates, so test must be too.
				result = !result;
	      }
	    }
	    return result;
	  } 
	
	/**
	 * is the planet clicked?
	 */
	public boolean clickIntersectsPlanet(float x, float y) {
		for (Planet obj:planets) {
			// Planets are tested as circles by distance to center against the shape radius.
			if (new Point(obj.getCenter().x, obj.getCenter().y).distance(x, y) < obj.fixtureDef.shape.getRadius()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * returns the planet intersected by a click, and returns the player if no planet is selected for null error protection.
	 */
	public Body getIntersectedPlanet(float x, float y) {
		for (Planet obj:planets) {
			if (new Point(obj.getCenter().x, obj.getCenter().y).distance(x, y) < obj.fixtureDef.shape.getRadius()) {
				return obj.body;
			}
		}
		// With no planet under the point, the player's body is returned rather than null.
		return player.body;
	}
	
	private void releaseHook() {
		if (distanceJoint != null) {
			// The joint must be destroyed through the world before the reference is dropped.
			world.destroyJoint(distanceJoint);
			distanceJoint = null;
		}
		// Cleared even when no joint exists, so the call can be repeated freely.
		isHooked = false;
	}
	
	private void manageHook() {
		if (isHooked) {
			// Keeps the player awake so the shrinking joint keeps pulling it.
			player.body.setAwake(true);
			// Shortens the rope 2.5% per tick: after 10 ticks the length is about 0.776 of its
			// start.
			distanceJoint.setLength(distanceJoint.getLength() * 0.975f);
		}
	}
	
	//load the proper image
	private Image getImageForString(String name) {
		switch(name) {
		case "bg":
			return bgImage;
		case "box":
			return boxImages.get(0);
		case "coinBox":
			return boxImages.get(1);
		case "boomBox":
			return boxImages.get(2);
		case "altBox":
			return boxImages.get(3);
		case "dirt":
			return ballImage;
		case "platLeft":
			// For a worldType other than 0 or 1 there is no return, so control falls into the next
			// case; all three platform names end at the default plain box.
			if (worldType == 0) {
				return grassLeft;
			} else if (worldType == 1) {
				return metalLeft;
			}
		case "platRight":
			if (worldType == 0) {
				return grassRight;
			} else if (worldType == 1) {
				return metalRight;
			}
		case "platMid":
			if (worldType == 0) {
				return grassMid;
			} else if (worldType == 1) {
				return metalMid;
			}
		default:
			// Unknown names, including a missing image key in the level file, give the plain box
			// image.
			return boxImages.get(0);
		}
	}
}
