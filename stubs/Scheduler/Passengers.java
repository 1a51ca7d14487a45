/**
 * Stand-in for the scheduler's (SCH) Passengers: only the passenger count that the Database stores.
 */
package Scheduler;

import java.io.Serializable;

public class Passengers implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int count;

    public Passengers(int count)
    {
        this.count = count;
    }

    public int getCount()
    {
        return count;
    }
}
