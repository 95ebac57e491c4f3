package me.priteza.One.java;

import me.priteza.One.core.One;

import playn.java.JavaPlatform;
import playn.java.LWJGLPlatform;

public class OneJava {

  public static void main (String[] args) {
    JavaPlatform.Config config = new JavaPlatform.Config();
    // width, height and fullscreen may be given as arguments; otherwise 800x600 is used
    	
    	try {
 	    	config.width=Integer.parseInt(args[0]);
 	    	config.height=Integer.parseInt(args[1]);
 	    	config.fullscreen=Boolean.parseBoolean(args[2]);
		} catch (Exception e) {
			// Any failure, including a missing third argument, resets both sizes here, and
			// fullscreen keeps its default.
			config.width=800;
			config.height=600; 	
		}
    	
    

    LWJGLPlatform plat = new LWJGLPlatform(config);
    plat.setTitle("One");
    new One(plat);
    plat.start();
  }
}
