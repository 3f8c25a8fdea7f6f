package com.bgsoftware.superiorskyblock.missions.enchanting;

/**
 * Holds a single mutable integer value.
 * */
public class Counter {

    private int count;

    /** Creates a new empty counter */
    public Counter(){
        this(0);
    }

    /** 
     * Creates a counter with an initial value
     * @param c Value loaded into counter
     * */
    public Counter(int c){
        count = c;
    }

    /**
     * Counter getter method
     * @return Value stored in counter
     * */
    public int get(){
        return count;
    }

    /**
     * Adds a value to counter
     * @param c Integer added into counter
     * */
    public void increase(int c){
        // Int addition wraps silently on overflow, and a negative argument lowers the count.
        count += c;
    }

    /**
     * Adds other counter's value to this counter's value
     * @param c Other Counter instance
     * */
    public void increase(Counter c){
        // Passing this counter itself doubles the count; a null argument throws
        // NullPointerException.
        increase(c.get());
    }

}
