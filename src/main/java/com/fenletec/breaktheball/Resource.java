/*
 * Shared constants for five colour indexes and a 480 by 800 camera size, plus mutable switches for
 * sound and vibration.
 */
package com.fenletec.breaktheball;

public class Resource {
	static public final int SKYBLUE =0;
	static public final int RED =1;
	static public final int PINK =2;
	static public final int BLUE =3;
	static public final int GREEN =4;
	static public final int CAMERA_WIDTH = 480;
	static public final int CAMERA_HEIGHT = 800;
	static public boolean vibstatus=true;
	static public boolean soundstatus=true;
	
}
