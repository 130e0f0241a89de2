/*
 * Registry page for service providers, backed by two shared stores. RegisterService appends a
 * provider to the list held by HoyiServiceManagement. GetStartPort hands out ports from the
 * per-host backup and used lists kept in HoyiCloudApplication. GetServiceInfo reads the same
 * provider list back as HTML table rows. OnPreInit returns early, before the Hoyipage
 * initialisation, when the configured service type is PROVIDER, which is also the default. So the
 * base setup only runs on an instance configured with some other type.
 */
package WebRoot.hoyicloud.mds;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.UUID;

import org.fenlarex.dishop.Hoyipage;
import org.fenlarex.microservice.HoyiCloudApplication;
import org.fenlarex.microservice.HoyiServiceManagement;
import org.fenlarex.microservice.routes.model.HoyiProvider;
import org.fenlarex.wb.comment.UnApiDoc;

@UnApiDoc
public class index extends Hoyipage {

    @Override
    public void OnPreInit() throws IOException {
        // A missing SERVICE-TYPE key counts as PROVIDER, so the base initialisation is skipped
        // unless the configuration names another type.
        String SERVICETYPE = (String) HoyiCloudApplication.hoyiconfig.getSERVICE().getOrDefault("SERVICE-TYPE", "PROVIDER");
        if ("PROVIDER".equals(SERVICETYPE)) {
            return;
        }
        super.OnPreInit();
    }

    /**
     * Each call appends a new entry with a fresh random UUID and checks for no earlier entry.
     * Registering the same host, port and id twice therefore lists them twice.
     */
    public void RegisterService() {

        String serviceID = getParams("serviceid");
        String host = getParams("host");
        String port = getParams("port");

        HoyiProvider service = new HoyiProvider(host, port, serviceID,
                UUID.randomUUID().toString());
        HoyiServiceManagement.getInstance().getProviders().add(service);
        // The JSON code is HTTP 201 (Created), sent with a fixed message and no data.
        WriteUTF8JSONDATAMSG(HttpURLConnection.HTTP_CREATED, "服务提供注册成功", null);
    }

    // Answers a provider's start: the offered ports that the host has neither as backup nor as used
    // become backup ports, and the host's first backup port is handed out as used; "" when none is left.
    public void GetStartPort() {
        String host = getParams("host");
        String portbaks = getParams("portbaks");
        String port = "";
        // Holding the class lock keeps the contains checks, the additions and the
        // take-first-then-mark-used step together, against other callers that lock the same class.
        // For example, take a host whose used list is [8081] and whose backup list is empty, and
        // portbaks "8081, 8082,,8083". Then 8081 is skipped, " 8082" is trimmed and added, the
        // empty piece is skipped, and 8083 is added. 8082 is returned and passed to UsedPort.
        synchronized (HoyiCloudApplication.class) {
            // Without portbaks no new ports are offered, so only backups already stored for the
            // host can be handed out.
            if (portbaks != null) {
                for (String bak : portbaks.split(",")) {
                    bak = bak.trim();
                    // Both lists are read again on each pass, so the check sees what AddBAKPorts
                    // stored for earlier entries of the same request.
                    List<String> baks = HoyiCloudApplication.getPORT_BAKS().get(host);
                    List<String> used = HoyiCloudApplication.getPORT_USED().get(host);
                    if (bak.length() > 0 && (baks == null || !baks.contains(bak)) && (used == null || !used.contains(bak))) {
                        HoyiCloudApplication.AddBAKPorts(host, bak);
                    }
                }
            }
            List<String> baks = HoyiCloudApplication.getPORT_BAKS().get(host);
            if (baks != null && baks.size() > 0) {
                port = baks.get(0);
                HoyiCloudApplication.UsedPort(host, port);
            }
        }
        // The reply always has code 1; the data is the chosen port, or "" when the host had no
        // backup port.
        WriteUTF8JSONDATAMSG(1, "", port);
    }

    /**
     * Builds one table row per registered provider by string concatenation, giving "" when the
     * list is empty. Host, port and id are escaped. The UUID is inserted as is because it comes
     * from UUID.randomUUID. The two trailing centre cells are always empty.
     */
    public String GetServiceInfo() {
        String html = "";
        for (HoyiProvider service : HoyiServiceManagement.getInstance().getProviders()) {
            html += "<tr class=\"even gradeA\">\n" +
                    "                                        <td>" + escapeHtml(service.getHost()) + "</td>\n" +
                    "                                        <td>" + escapeHtml(service.getPort()) + "</td>\n" +
                    "                                        <td>" + escapeHtml(service.getServiceID()) + "</td>\n" +
                    "                                        <td class=\"center\">" + service.getServiceUUID() + "</td>\n" +
                    "                                        <td class=\"center\"></td>\n" +
                    "                                        <td class=\"center\"></td>\n" +
                    "                                        <td>                         <a class=\"label label-success\" style=\"padding:4px;\">\t\t\t\t\t            <span class=\"glyphicon glyphicon-pencil\" style=\"color:white;\" aria-hidden=\"true\"></span>  \n" +
                    "\t\t\t\t\t\t    </a></td>\n" +
                    "                      </tr>";
        }
        return html;
    }

    // Registered values come from request parameters, so they are escaped before going into the HTML table.
    private static String escapeHtml(Object value) {
        // "&" is replaced first so the entities added by the later replacements are not escaped a
        // second time. For example, a<b&" becomes a&lt;b&amp;&quot;. A null value becomes the text
        // "null" through String.valueOf.
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
