/*
 * Defines integer constants for implementing classes: object kinds are numbered 0 to 6, and level
 * states run 1 to 6. Each *_OVER value equals its level plus three.
 */
package com.renlevo.zombiecatcher;

public interface References {

	public static final int OBJECT_PUMPKIN = 0;
	public static final int OBJECT_BOMB = 1;
	public static final int OBJECT_BOOT = 2;
	public static final int OBJECT_CANDLE = 3;
	public static final int OBJECT_HAT = 4;
	public static final int OBJECT_MONEYBAG = 5;
	public static final int OBJECT_RUBY = 6;

	public static final int	LEVEL_WITCH		= 1;
	public static final int	LEVEL_CANDY		= 2;
	public static final int	LEVEL_BAT		= 3;
	public static final int	LEVEL_WITCH_OVER		= 4;
	public static final int	LEVEL_CANDY_OVER		= 5;
	public static final int	LEVEL_BAT_OVER			= 6;
}
