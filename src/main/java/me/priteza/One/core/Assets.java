/*
 * Central table of image paths, grouped as tiles, objects and backgrounds, for other classes to
 * load by name, plus a palette of planet colors. All members are static, so no instance is needed.
 */
package me.priteza.One.core;

/**
 * Asset names
 */

public class Assets {
    //Tiles
    public static String box = "images/Tiles/box.png", boxCoin = "images/Tiles/boxCoinAlt.png",
            boxBang = "images/Tiles/boxExplosive.png", boxAlt = "images/Tiles/boxItemAlt.png",
            grassRight = "images/Tiles/grassCliffRight.png", grassLeft = "images/Tiles/grassCliffLeft.png",
            grassMid = "images/Tiles/grassMid.png", metalRight = "images/Tiles/metalCliffRight.png",
            metalLeft = "images/Tiles/metalCliffLeft.png", metalMid = "images/Tiles/metalCenter.png";
    //Objects
    public static String dirt = "images/Objects/dirt.png", planet = "images/Objects/planet.png",
            player ="images/Objects/p2.png";
    //Backgrounds
    public static String bg = "images/Backgrounds/bg.png", spaceBg = "images/Backgrounds/space.png";
    /**
     * Packed ARGB integers whose top byte 0xFF makes each color fully opaque.
     */
    public static int[] PlanetColors = {0xFFFF6666, 0xFFFFFF99, 0xFF66FF33, 0xFF66CCFF};
}
