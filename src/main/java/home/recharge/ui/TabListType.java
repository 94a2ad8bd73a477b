package home.recharge.ui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.devio.as.proj.main.model.RechargeBeanList;

/**
 * Type token for the tab list. Its getType() is handed to the parser.
 */
public final class TabListType extends TypeToken<ArrayList<RechargeBeanList>> {
}
