/**
 * Stand-in for the map editor's (CME) List of map objects.
 */
package cme.model;

import java.util.ArrayList;

public class List extends ArrayList<Object>
{
    private static final long serialVersionUID = 1L;
}
