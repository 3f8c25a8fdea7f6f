/*
 * Mutable int tally that starts at zero or a given value and grows by a delta or another counter's
 * current count.
 */
package com.bgsoftware.superiorskyblock.missions.crafting;

public class Counter {

    private int count;

    public Counter() {
        this(0);
    }

    public Counter(int initialCount) {
        count = initialCount;
    }

    public int get(){
        return count;
    }

    public void increase(int delta){
        count += delta;
    }

    public void increase(Counter counter){
        // Passing this counter itself doubles its count; int addition wraps on overflow.
        this.increase(counter.count);
    }

}
