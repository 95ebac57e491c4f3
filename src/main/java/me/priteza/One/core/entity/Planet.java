/*
 * Builds a static circular body of radius r at (x, y) with an image layer scaled to match. The
 * layer is positioned once, since a static body does not move, and gets a random rotation for
 * looks only.
 */
package me.priteza.One.core.entity;

import java.util.Random;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import playn.core.Image;
import playn.scene.ImageLayer;

public class Planet {
	public ImageLayer layer;
	
	public FixtureDef fixtureDef = new FixtureDef();
	
	CircleShape circleShape = new CircleShape(); 
	
	public Body body;
	
	public BodyDef bodyDef = new BodyDef();
	
	public Planet(float x, float y, int r, World aWorld, Image img) {		
		layer = new ImageLayer(img);
		layer.setOrigin(img.width() / 2, img.height() / 2);
		// Scales the image height to the diameter 2r. For example, r = 10 with a 100-pixel-tall
		// image gives 0.2.
		layer.setScale(r*2 / img.height());

		fixtureDef.restitution = 0;
		fixtureDef.density = 1;

		circleShape.m_radius = r;

		fixtureDef.shape = circleShape;

		bodyDef.position.set(x, y);
		bodyDef.type = BodyType.STATIC;

		body = aWorld.createBody(bodyDef);
		body.createFixture(fixtureDef);	
				
		layer.setTranslation(bodyDef.position.x, bodyDef.position.y);
		// nextFloat gives a value in [0, 1) radians and changes only the image, not the body.
		layer.setRotation(new Random().nextFloat());
	}
	
	public Vec2 getCenter() {
		return body.getPosition();
	}
	
	public int getSize() {
		// Casting truncates the radius, but it was set from an int r, so it round-trips.
		return (int)circleShape.getRadius();
	}
}
