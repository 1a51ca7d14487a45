/**
 * Stand-in for the setup system's (SU) SetupDataObj: only the simulation rate that it carries.
 */
package setup;

import java.io.Serializable;

public class SetupDataObj implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int simRate;

    public int getSimRate()
    {
        return simRate;
    }

    public void setSimRate(int simRate)
    {
        this.simRate = simRate;
    }
}
