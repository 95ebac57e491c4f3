/*
 * Circle-shaped PhysicsObject whose collision radius is always 1 world unit. The short constructor
 * makes a dynamic body with no spin.
 */
package me.priteza.One.core.entity;

import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

import playn.core.Image;

public class Ball extends PhysicsObject {
	public Ball(World aWorld, Image img, float x, float y, float density, float friction, float restitution) {
		super(aWorld, img, x, y, density, friction, restitution, 0, Type.Circle, BodyType.DYNAMIC);
	}
	
	/**
	 * This constructor lets callers choose the starting angular velocity and the body type.
	 */
	public Ball(World aWorld, Image img, float x, float y, float density, float friction, float restitution, int initialVelocity, BodyType aType) {
		super(aWorld, img, x, y, density, friction, restitution, initialVelocity, Type.Circle, aType);
	}
}
