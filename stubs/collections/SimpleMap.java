// Stand-in for the ad SDK's simple map: a plain hash map.
package collections;

import java.util.HashMap;

public class SimpleMap extends HashMap {
}
