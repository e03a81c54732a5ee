/*
 * Keeps a static list of events, loaded once by the game services, and reads single fields by
 * index.
 */
package com.ixmetra.profiteer_common.text;

import com.ixmetra.profiteer_common.data.GlobalData;

import java.util.ArrayList;
import java.util.List;

public class EventList {
  public static final List<Event> events = new ArrayList<Event>();

  public static int getEventPicture(int index) {
    return events.get(index).picture;
  }

  public static int getEventImage(int index) {
    return events.get(index).picture;
  }

  public static String getEventName(int index) {
    return events.get(index).name;
  }

  public static String getEventDescription(int index) {
    return events.get(index).description;
  }

  public static int getEventPrice(int index) {
    return events.get(index).price;
  }

  public static int getEventCount() {
    return events.size();
  }

  static {
    // Placed after the field so that loadEvents receives the created list; an index outside 0 to
    // getEventCount() minus 1 makes the indexed getters throw.
    GlobalData.getGameServices().loadEvents(events);
  }
}
