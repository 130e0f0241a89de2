/*
 * Lazily created single holder of HTML head snippets that pages paste into their output. It covers
 * jQuery script addresses by version, the jQuery validation plugin, Bootstrap 3, the
 * bootstrap-validator plugin, a block of client-side request helpers, and an auto-refresh poller.
 * getInstance builds the object and fills the version map once, under the class lock. Every other
 * method just returns fixed or lightly parameterised markup. The returned snippets rely on being
 * placed after jQuery where they use it.
 */
package org.fenlarex.WebRender;

import java.util.HashMap;
import java.util.Map;

public class HoyiJSConfig {

    /**
     * Set once by getInstance and kept for the life of the class.
     */
    private static HoyiJSConfig instance;

    /**
     * The method is synchronized so two threads cannot both see null and build separate instances.
     * InitURLS finishes before any caller gets the object.
     */
    public static synchronized HoyiJSConfig getInstance() {
        if (instance == null) {
            instance = new HoyiJSConfig();
            instance.InitURLS();
        }
        return instance;
    }

    /**
     * Calling it again only rewrites the same two keys with the same values.
     */
    public void InitURLS() {
        JqueryURLs.put("1.9.1", "https://libs.baidu.com/jquery/1.9.1/jquery.min.js");
        JqueryURLs.put("2.1.3", "https://libs.baidu.com/jquery/2.1.3/jquery.min.js");
    }

    /**
     * Holds the same address as the "2.1.3" entry. GetJqueryByVarsion never falls back to it.
     */
    public String defJqueryURL = "https://libs.baidu.com/jquery/2.1.3/jquery.min.js";

    /**
     * The plugin extends jQuery, so this markup has to come after the jQuery script tag; the
     * second script adds localised messages.
     */
    public String GetJqueryValiLibs() {
        return "<script src=\"https://cdn.bootcss.com/jquery-validate/1.18.0/jquery.validate.js\"></script>\n" +
                "<script src=\"https://cdn.bootcss.com/jquery-validate/1.18.0/localization/messages_zh.js\"></script>\n";
    }

    /**
     * Each tag carries an integrity hash, so the browser refuses a fetched file whose content
     * differs. Bootstrap 3's JavaScript needs jQuery loaded first.
     */
    public String GetBootStrapLibs() {
        return "\t\t<!-- 最新版本的 Bootstrap 核心 CSS 文件 -->\n" +
                "\t\t<link rel=\"stylesheet\" href=\"https://cdn.jsdelivr.net/npm/bootstrap@3.3.7/dist/css/bootstrap.min.css\" integrity=\"sha384-BVYiiSIFeK1dGmJRAkycuHAHRg32OmUcww7on3RYdg4Va+PmSTsz/K68vbdEjh4u\" crossorigin=\"anonymous\">\n" +
                "\t\t<!-- 可选的 Bootstrap 主题文件（一般不用引入） -->\n" +
                "\t\t<link rel=\"stylesheet\" href=\"https://cdn.jsdelivr.net/npm/bootstrap@3.3.7/dist/css/bootstrap-theme.min.css\" integrity=\"sha384-rHyoN1iRsVXV4nD0JutlnGaslCJuC7uwjduW9SVrLvRYooPp2bWYgmgJQIXwl/Sp\" crossorigin=\"anonymous\">\n" +
                "\t\t<!-- 最新的 Bootstrap 核心 JavaScript 文件 -->\n" +
                "\t\t<script src=\"https://cdn.jsdelivr.net/npm/bootstrap@3.3.7/dist/js/bootstrap.min.js\" integrity=\"sha384-Tc5IQib027qvyjSMfHjOMaLkfuWVxZxUPnCJA7l2mCWNIpG9mGCD8wGNIcPD7Txa\" crossorigin=\"anonymous\"></script>\n";
    }

    /**
     * Most helpers POST to "?", the current page, with a "behavior" field naming the server
     * action. delparsent rewrites "%" as "%25" in each value. HOYI_POSTFA is the only synchronous
     * call. InitHoyiClick binds clicks on elements marked ServerCtrl='true', takes the parameter
     * lists from the globals HOYICLICK_EVENTID and HOYIPOST_EVENTPAMS, and encodes fields in one
     * of three ways. Fields marked HoyiSeced are reversed and RSA-encrypted with the two
     * ';'-separated parts of HoyipRd. Fields with HoyiUDecode false only get "%" escaped. All
     * others go through encodeURIComponent. The script then posts the data and runs the response
     * text as script. This binding happens on document ready.
     */
    public String GetHoyiReqLib() {
        return "\t\t<script type=\"text/javascript\">function HOYI_POSTFA(b,c,a){$.ajax({cache:true,async:false,type:\"POST\",data:b,url:\"?\",error:function(d){if(a!=null){a(d)}alert(\"Connection error\")},success:function(e,d){if(d==\"success\"){c(e,d)}else{alert(\"execute error\")}}})}function HOYI_POST(b,c,a){delparsent(b);$.ajax({cache:true,async:true,type:\"POST\",data:b,url:\"?\",error:function(d){if(a!=null){a(d)}alert(\"Connection error\")},success:function(e,d){if(d==\"success\"){c(e,d)}else{alert(\"execute error\")}}})}function HOYI_POST_BEhavior(b,d,a){var c={\"behavior\":b};$.ajax({cache:true,async:true,type:\"POST\",data:c,url:\"?\",error:function(e){if(a!=null){a(e)}alert(\"Connection error\")},success:function(f,e){if(e==\"success\"){d(f,e)}else{alert(\"execute error\")}}})}function HOYI_POST_HEHAVI_DATA(b,c,d,a){$.ajax({cache:true,async:true,type:\"POST\",data:c,url:\"?behavior=\"+b,error:function(e){if(a!=null){a(e)}alert(\"Connection error\")},success:function(f,e){if(e==\"success\"){d(f,e)}else{alert(\"execute error\")}}})}function HOYI_POST_URL(a,b,c){delparsent(b);$.ajax({cache:true,async:true,type:\"POST\",url:a,data:b,error:function(d){alert(\"Connection error\")},success:function(e,d){if(d==\"success\"){c(e,d)}else{alert(\"execute error\")}}})}function HOYI_POST_FULL(a,c,d,b){$.ajax({cache:true,async:true,type:\"POST\",url:a,data:c,error:function(e){alert(\"Connection error\")},success:function(f,e){if(e==\"success\"){d(f,e)}else{if(b!=null){b(f,e)}alert(\"execute error\")}}})}function HOYI_validateForm(b,a){return $(b).validate({submitHandler:function(c){if(a!=null){a()}}}).form()}function HOYI_POST_HAVEPARSENT(b,c,a){$.ajax({cache:true,async:true,type:\"POST\",data:b,url:\"?\",error:function(d){if(a!=null){a(d)}alert(\"Connection error\")},success:function(e,d){if(d==\"success\"){c(e,d)}else{alert(\"execute error\")}}})}function delparsent(b){for(var a in b){try{b[a]=b[a].replace(/%/g,\"%25\")}catch(c){}}};</script>\n" +
                "\t\t<script type=\"text/javascript\">function getUrlParam(a){var b=new RegExp(\"(^|&)\"+a+\"=([^&]*)(&|$)\");var c=window.location.search.substr(1).match(b);if(c!=null){return unescape(c[2])}return null}function validateForm(a){return $(a).validate({submitHandler:function(b){}}).form()}function Decrypk(c){var b=HoyipRd.split(\";\")[0];var f=HoyipRd.split(\";\")[1];var e=new RSAUtils.getKeyPair(f,\"\",b);var d=c.split(\"\").reverse().join(\"\");var a=RSAUtils.encryptedString(e,d);return a}function call(functionName,rdata){eval(\"this.\"+functionName+\"(\"+rdata+\")\")}function InitHoyiClick(){InitHoyiClickVPar(\"*\")}function InitHoyiClickVPar(vparid){var parcontents=\"*\";if(vparid!=null&&vparid!=\"\"){parcontents=vparid}$(parcontents+\"[ServerCtrl='true']\").each(function(idx,item){$(item).unbind(\"click\").click(function(){var _OnBeforeClick=$(this).attr(\"OnBeforeClick\");if(_OnBeforeClick!=null){var ret=eval(_OnBeforeClick);if(ret==false){return}}var pjson={};var putdata={};var currentindex=null;for(var ees in HOYICLICK_EVENTID){if(HOYICLICK_EVENTID[ees].eventid==$(this).attr(\"OnHoyiClick\")){currentindex=ees;pjson=HOYICLICK_EVENTID[ees].params}}for(var key in pjson){putdata[key]=$(pjson[key]).val()}var pjson1={};for(var aas in HOYIPOST_EVENTPAMS){if(HOYIPOST_EVENTPAMS[aas].eventid==$(this).attr(\"OnHoyiClick\")){currentindex=aas;pjson1=HOYIPOST_EVENTPAMS[aas].params}}var hoyiseced=null;var hoyiurldecoded=null;for(var i=0;i<pjson1.length;i++){hoyiseced=$(\"#\"+pjson1[i]).attr(\"HoyiSeced\");hoyiurldecoded=$(\"#\"+pjson1[i]).attr(\"HoyiUDecode\");if(hoyiseced==true||hoyiseced==\"true\"){var password=$(\"#\"+pjson1[i]).val();var encrypedPwd=Decrypk(password);putdata[pjson1[i]]=encrypedPwd}else{if(hoyiurldecoded==false||hoyiurldecoded==\"false\"){var password=$(\"#\"+pjson1[i]).val();var encrypedPwd=password.replace(/%/g,\"%25\");putdata[pjson1[i]]=encrypedPwd}else{var urldpwd=$(\"#\"+pjson1[i]).val();var encryurlpwd=encodeURIComponent(urldpwd);putdata[pjson1[i]]=encryurlpwd}}}var pdata={\"behavior\":$(this).attr(\"OnHoyiClick\"),};$.extend(pdata,putdata);HOYI_POST_HAVEPARSENT(pdata,function(rdata,status){eval(rdata)})})})}$(function(){InitHoyiClick()});</script>\n";
    }

    // Every few seconds asks whether a watched file changed since the page was rendered, and reloads it when one did.
    public String GetAutoRefreshLib(int seconds, String lastmoditime) {
        // The interval is seconds * 1000 ms, so 5 gives 5000 ms. The check is string inequality,
        // not "newer than", so any different value reloads the page. The value is posted to the
        // WorkSpaceMotions CanRefreshPage page.
        return "\t\t<script type=\"text/javascript\">(function(){var t=\"" + lastmoditime + "\";setInterval(function(){var x=new XMLHttpRequest();x.open(\"POST\",\"/hoyicloud/motions/WorkSpaceMotions/CanRefreshPage.html\");x.onload=function(){var m=JSON.parse(x.responseText).data.lastmoditime;if(m!=t){location.reload()}};x.send()}," + (seconds * 1000) + ")})();</script>\n";
    }

    /**
     * Adds the 0.5.3 stylesheet and script; the script must follow jQuery and Bootstrap on the
     * page.
     */
    public String GetBootStraVali() {
        return "\t\t<link href=\"https://cdn.bootcss.com/bootstrap-validator/0.5.3/css/bootstrapValidator.min.css\" rel=\"stylesheet\">\n" +
                "\t\t<script src=\"https://cdn.bootcss.com/bootstrap-validator/0.5.3/js/bootstrapValidator.min.js\"></script>\n";
    }

    /**
     * Field initialisers run in the constructor, so this map exists before getInstance calls
     * InitURLS, even though it is declared later.
     */
    public Map<String, String> JqueryURLs = new HashMap<>();

    /**
     * An unlisted version such as "3.0.0" returns null, not defJqueryURL.
     */
    public String GetJqueryByVarsion(String version) {
        return JqueryURLs.get(version);
    }
}
