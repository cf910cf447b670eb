package points;

import c.f.e.k_2;

import java.util.ArrayList;
import java.util.List;

/** Response of points.Points/UserPoints; lastUpdated is an ISO time (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'). */
public class UserPoints extends k_2 {
    public static final UserPoints DEFAULT_INSTANCE = new UserPoints();

    public List<PointItem> points = new ArrayList<>();
    public String lastUpdated = "";
}
