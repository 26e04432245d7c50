/*
 * Declares string constants that name app pages and tabs for monitoring; a class implementing the
 * interface, such as NikoCountryCollector, can use them without qualification.
 */
package huya.com.libcommon.monitor;

public interface IMonitorPage {

    String Page_Main = "Main";

    String Page_Main_Home = "MainHome";
    String Page_Home_Main = "HomeMain";
    String Page_Main_Nearby = "MainNearby";
    String Page_Main_ChatRoom = "MainChatRoom";
    String Page_Main_Explore = "MainExplore";
    String Page_Mine = "Mine";

    String Page_Home = "Home";
    String Page_Home_Game = "HomeGame";
    String Page_Home_Follow = "HomeFollow";
    String Page_Home_Dynamic = "HomeDynamic";
    String Page_Home_NearPerson = "HomeNearPerson";


    String Page_Im = "Im";

}
