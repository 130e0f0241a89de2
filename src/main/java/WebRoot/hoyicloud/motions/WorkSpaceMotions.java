/*
 * Lets a page ask for the current value of refreshpage_motion.lastModiTime. The page sends that
 * value back as the lastmoditime field of a JSON message with code 1.
 */
package WebRoot.hoyicloud.motions;

import net.sf.json.JSONObject;

import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.servmotions.refreshpage_motion;
import org.fenlarex.wb.comment.RequestMode;
import org.fenlarex.wb.comment.RequestType;

@RequestMode(MODE = {RequestType.POST, RequestType.GET})
public class WorkSpaceMotions extends Hoyipage {
    @RequestMode(MODE = {RequestType.POST, RequestType.GET})
    public void CanRefreshPage() {
        JSONObject jobt = new JSONObject();
        // The key must stay "lastmoditime", because the polling script from
        // HoyiJSConfig.GetAutoRefreshLib reads data.lastmoditime by that name.
        jobt.put("lastmoditime", refreshpage_motion.lastModiTime);
        WriteUTF8JSONDATAMSG(1, "", jobt);
    }

}
