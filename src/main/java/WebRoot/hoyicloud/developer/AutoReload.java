/*
 * Page whose OnPreInit only runs the Hoyipage initialisation. Connect has an empty body.
 * NeedReload always answers with code 1, an empty message and the data "true", whatever the
 * request holds.
 */
package WebRoot.hoyicloud.developer;

import java.io.IOException;

import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.wb.comment.RequestMode;
import org.fenlarex.wb.comment.RequestType;

@RequestMode(MODE = {RequestType.POST, RequestType.GET})
public class AutoReload extends Hoyipage {

    @Override
    public void OnPreInit() throws IOException {
        super.OnPreInit();
    }

    @RequestMode(MODE = {RequestType.POST, RequestType.GET})
    public void Connect() {

    }

    @RequestMode(MODE = {RequestType.POST, RequestType.GET})
    public void NeedReload() {

        // The answer is fixed: no state is checked before reporting that a reload is needed.
        WriteUTF8JSONDATAMSG(1, "", "true");
    }
}
