/*
 * Pairs a JBox2D body with a PlayN image layer, both placed at the same position when constructed.
 * After that, paint copies the body's position and angle onto the layer each frame. close
 * deactivates the body and closes the layer.
 */
package me.priteza.One.core.entity;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import playn.core.Image;
import playn.scene.ImageLayer;

public class PhysicsObject {
	public ImageLayer layer;
	
	public float angle = 0.0f;
	
	public Body body;
	public FixtureDef fixtureDef;
	public enum Type { Circle, Square, Player };
	private Type type;
	private BodyDef bodyDef;
		
	public PhysicsObject(World aWorld, Image img, float x, float y, float density, float friction, float restitution, int initialVelocity, Type aType, BodyType aBodyType) {
		type = aType;
		
		final float size = 1f;

		// --------- create theObject ----------
		layer = new ImageLayer(img);
		layer.setOrigin(img.width() / 2, img.height() / 2);
		// Scales the image so its height spans 2 world units, matching the circle's diameter. For
		// example, a 64-pixel-tall image gets a scale of 2/64 = 0.03125.
		layer.setScale(size*2 / img.height());
		layer.setTranslation(x, y);

		// create bodyDef
		bodyDef = new BodyDef();
		bodyDef.type = aBodyType;
		
		bodyDef.position = new Vec2(x, y);
		// create body in world
		body = aWorld.createBody(bodyDef);

		// create fixture definition
		fixtureDef = new FixtureDef();
		
		// Only Circle and Square get a shape here.
		if(type == Type.Circle) {
			fixtureDef.shape = new CircleShape();
			fixtureDef.shape.m_radius = size;
		} else if(type == Type.Square) {
			PolygonShape tempShape = new PolygonShape();
			
			// Because of the scale, the half-height is always 1 and the half-width is
			// width/height. For example, a 128x64 image gives half-extents of 2 by 1.
			tempShape.setAsBox(layer.scaleX()*img.width() / 2, layer.scaleX()*img.height() / 2);
			
			fixtureDef.shape = tempShape;
			
		}
		fixtureDef.density = density;
		fixtureDef.friction = friction;
		fixtureDef.restitution = restitution;
		
		body.createFixture(fixtureDef);
		// Resets the body to (x, y) with the angle field, which starts at 0.
		body.setTransform(new Vec2(x, y), angle);
		body.setAngularVelocity(initialVelocity);
	}
	
	/**
	 * theDelta is not used. The layer simply mirrors the body's current transform.
	 */
	public void paint(float theDelta) {	
		layer.setTranslation(body.getPosition().x, body.getPosition().y);
		layer.setRotation(body.getAngle());
	}
	
	public void setVelocity(Vec2 vel) {
		body.setLinearVelocity(vel);
	}
	
	public Vec2 getCenter() {
		return body.getPosition();
	}
	
	public void close() {
		body.setActive(false);
		layer.close();
	}
	
	public Type getType() {
		return type;
	}	
	
	/**
	 * Falls through to an empty string only if type matches none of the cases.
	 */
	public String getTypeString() {
		switch(type) {
		case Circle:
			return "comet";
		case Square:
			return "box";
		case Player:
			return "player";
		}
		
		return "";
	}

}
