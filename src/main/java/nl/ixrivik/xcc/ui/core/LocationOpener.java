/*
 * Opens a geographic position in the web map service the user picked, which is stored in the user
 * preference locationOpener. openLocation builds a map URL for the stored choice and hands it to
 * the system browser. With no stored choice it instead opens the selectLocationOpener form
 * carrying the coordinates, so the choice is made there first.
 */
package nl.ixrivik.xcc.ui.core;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.prefs.Preferences;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.common.components.LocationOpenerComponent;
import nl.ixrivik.xcc.ui.util.XccSystem;

/**
 * Choose the Location opener and open it
 */
public class LocationOpener {
    public static void openLocation(double longitude, double latitude) {
        Preferences pref = ApplicationController.getUserPreferences();
        // With no stored preference the default null is passed to fromString, and a null result
        // leads to the selection form instead of a URL.
        LocationOpenerComponent.LocationOpenerEnum selectedOpener = LocationOpenerComponent.LocationOpenerEnum.fromString(pref.get("locationOpener", null));

        if (selectedOpener == null) {
            showSelectLocationOpenerDialog(longitude, latitude);
            return;
        }

        String url = generateUrl(selectedOpener, longitude, latitude);

        // generateUrl yields null for an opener that none of its branches covers, and then nothing
        // is opened.
        if (url != null) {
            try {
                XccSystem.showURL(url);
            }
            catch (IllegalArgumentException e1) {
                // Failures to open the URL are only printed; the caller gets no signal.
                e1.printStackTrace();
            }
            catch (IOException e1) {
                e1.printStackTrace();
            }
            catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
            catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
            catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    }

    private static String generateUrl(LocationOpenerComponent.LocationOpenerEnum selectedOpener, double longitude, double latitude) {
        String url = null;

        // Every URL puts latitude before longitude, although the parameters arrive as longitude,
        // latitude. Longitude 4.9 and latitude 52.37 give query=52.37,4.9 for Google.
        if (selectedOpener == LocationOpenerComponent.LocationOpenerEnum.Apple) {
            url = "https://maps.apple.com/?ll=" + latitude + "," + longitude;
        }
        else if (selectedOpener == LocationOpenerComponent.LocationOpenerEnum.Bing) {
            url = "https://bing.com/maps?v=2&where=" + latitude + "," + longitude;
        }
        else if (selectedOpener == LocationOpenerComponent.LocationOpenerEnum.Google) {
            url = "https://www.google.com/maps/search/?api=1&query=" + latitude + "," + longitude;
        }
        else if (selectedOpener == LocationOpenerComponent.LocationOpenerEnum.Waze) {
            // Waze receives the comma URL-encoded as %2C, plus a fixed zoom of 17.
            url = "https://www.waze.com/ul?ll=" + latitude + "%2C" + longitude + "&zoom=17";
        }
        return url;
    }

    /**
     * Show a dialog where the user can specify his location opener
     */
    public static void showSelectLocationOpenerDialog(double longitude, double latitude) {

        ParameterizedId formId = new ParameterizedId();
        formId.setId("selectLocationOpener");

        // Double.toString stores the coordinates as text, e.g. 4.9 becomes "4.9". format() then
        // renders the id and both properties into the form id string that showForm opens.
        formId.addProperty("longitude", Double.toString(longitude));

        formId.addProperty("latitude", Double.toString(latitude));

        FormFactory.showForm(formId.format());
    }
}
