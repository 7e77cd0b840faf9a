package com.fenletec.breaktheball;

/**
 * The screens create one but never start it.
 */
public class GameThread extends Thread {
}
