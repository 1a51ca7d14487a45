/**
 * Stand-in for the map editor's (CME) Map: only the List of objects that it carries.
 */
package cme.model;

import java.io.Serializable;

public class Map implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final List objects;

    public Map(List objects)
    {
        this.objects = objects;
    }

    public List getObjects()
    {
        return objects;
    }
}
