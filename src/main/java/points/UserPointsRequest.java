/*
 * An empty request: it declares no fields, only its shared default instance.
 */
package points;

import c.f.e.k_2;

/** Request of points.Points/UserPoints. */
public class UserPointsRequest extends k_2 {
    public static final UserPointsRequest DEFAULT_INSTANCE = new UserPointsRequest();
}
