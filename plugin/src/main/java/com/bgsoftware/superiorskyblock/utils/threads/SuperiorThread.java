/*
 * Thread that runs the given task under one fixed thread name.
 */
package com.bgsoftware.superiorskyblock.utils.threads;

public final class SuperiorThread extends Thread {

    public SuperiorThread(Runnable runnable){
        super(runnable, "SuperiorSkyblock Thread");
    }

}
