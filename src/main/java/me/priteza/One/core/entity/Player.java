/*
 * Box with density and friction both fixed at 1 and a dynamic body type. The second constructor
 * also sets a starting angular velocity.
 */
package me.priteza.One.core.entity;

import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

import playn.core.Image;

public class Player extends Box {
	public Player(World aWorld, Image img, float x, float y, float restitution) {
		super(aWorld, img, x, y, 1f, 1f, restitution);
	}
	
	public Player(World aWorld, Image img, float x, float y, float restitution, int angularVel) {
		super(aWorld, img, x, y, 1f, 1f, restitution, angularVel, BodyType.DYNAMIC);
	}
}
