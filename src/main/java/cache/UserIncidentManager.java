/*
 * Holds the user's incident history, persisted item by item under user_incident, together with an
 * in-memory list and a fetch timestamp, behind a singleton set up by init. addAllIncidents
 * replaces the stored set and stamps lastFetchTime, which needRefreshIncident compares with the
 * configured history cache time. The list getters reload from the persister on each call, while
 * updateStatus looks incidents up in whatever list the last load left in memory.
 */
package cache;

import android.content.Context;

import com.selravik.base.AppConfigManager;
import com.selravik.network.util.DataPersister;
import com.mivenix.sqc.model.IncidentData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import logging.Logger;

public final class UserIncidentManager {

    private static UserIncidentManager instance;

    private final DataPersister<IncidentData> persister;

    /**
     * Refreshed by the constructor, getAllIncident and getFilterIncident, and set to null by
     * resetIncidents. findIncident reads it without reloading.
     */
    private List<IncidentData> incidents;

    private long lastFetchTime;

    private UserIncidentManager(Context context) {
        persister = new DataPersister<>(context, "user_incident", IncidentData.class);
        try {
            incidents = persister.load();
        } catch (Exception e) {
            Logger.e(e, "User Incident initialization failed");
        }
    }

    /**
     * Builds a cutoff from the current time and keeps tickets created strictly after it. Codes 1
     * to 5 move the cutoff back by 30 days, 90 days, 6 months, 1 year and 2 years.
     */
    private boolean matchesAgeFilter(IncidentData incidentData, int ageFilter) {
        long ticketCreationDate = incidentData.getTicketCreationDate();

        // Today's date with the hour set to 0
        Calendar todayDate = Calendar.getInstance();
        // Only the hour is cleared; minutes, seconds and milliseconds keep their current values.
        todayDate.set(Calendar.HOUR_OF_DAY, 0);

        switch (ageFilter) {
            case 1:
                // subtracting 30 days from todays date to filter last 30 days ticket
                todayDate.set(Calendar.DAY_OF_MONTH, todayDate.get(Calendar.DAY_OF_MONTH) - 30);
                break;
            case 2:
                // subtracting 90 days from todays date to filter last 90 days ticket
                todayDate.set(Calendar.DAY_OF_MONTH, todayDate.get(Calendar.DAY_OF_MONTH) - 90);
                break;
            case 3:
                // subtracting 6 months from todays date
                todayDate.set(Calendar.MONTH, todayDate.get(Calendar.MONTH) - 6);
                break;
            case 4:
                // subtracting 1 year from todays date
                todayDate.set(Calendar.YEAR, todayDate.get(Calendar.YEAR) - 1);
                break;
            case 5:
                // subtracting 2 years from todays date
                todayDate.set(Calendar.YEAR, todayDate.get(Calendar.YEAR) - 2);
                break;
        }

        return ticketCreationDate > todayDate.getTimeInMillis();
    }

    /**
     * Compares CRM ids ignoring case and returns the first match. Returns null when the list is
     * null or empty, or when nothing matches.
     */
    private IncidentData findIncident(String ticketId) {
        if (incidents == null || incidents.isEmpty()) {
            return null;
        }
        for (IncidentData incidentData : incidents) {
            if (incidentData.getTicketCRMId().equalsIgnoreCase(ticketId))
                return incidentData;
        }
        return null;
    }

    public static UserIncidentManager getInstance() {
        if (instance == null)
            throw new IllegalStateException("UserIncidentManager is not initialised, this should be done in your Application class");
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new UserIncidentManager(context);
        }
    }

    /**
     * A null or empty argument changes nothing, not even lastFetchTime. Otherwise resetIncidents
     * clears the store first, then each item is saved in order.
     */
    public void addAllIncidents(List<IncidentData> incidentData) throws IOException {
        try {
            if (incidentData != null && !incidentData.isEmpty()) {
                resetIncidents();
                lastFetchTime = System.currentTimeMillis();
                for (int i = 0; i < incidentData.size(); i++) {
                    persister.save(incidentData.get(i));
                }
            }
        } catch (IOException ex) {
            Logger.w(ex, "exception saving");
            throw ex;
        }
    }

    public void addIncident(final IncidentData incidentData) throws IOException {
        try {
            persister.save(incidentData);
        } catch (IOException ex) {
            Logger.w(ex, "exception saving");
            throw ex;
        }
    }

    public List<IncidentData> getAllIncident() {
        incidents = persister.load();
        return incidents;
    }

    /**
     * Zero for either argument turns that filter off. For example, status 2 with ageFilter 0 keeps
     * every loaded incident whose status is 2, regardless of age.
     */
    public List<IncidentData> getFilterIncident(int status, int ageFilter) {
        incidents = persister.load();

        List<IncidentData> filteredIncidents = new ArrayList<>();
        for (IncidentData incidentData : incidents) {
            if ((status == 0 || incidentData.getStatus() == status)
                    && (ageFilter == 0 || matchesAgeFilter(incidentData, ageFilter))) {
                filteredIncidents.add(incidentData);
            }
        }
        return filteredIncidents;
    }

    public boolean needRefreshIncident() {
        long maxAge = AppConfigManager.getInstance().getIncidentHistoryCacheTime();
        // lastFetchTime is not persisted and is zero after construction or resetIncidents. In that
        // case the difference is the whole current epoch time, so a refresh is requested unless
        // maxAge exceeds it.
        return (System.currentTimeMillis() - lastFetchTime) > maxAge;
    }

    public void resetIncidents() {
        this.incidents = null;
        this.lastFetchTime = 0L;
        persister.reset();
    }

    /**
     * After addAllIncidents or resetIncidents the in-memory list is null, so no incident is found
     * and nothing is saved until a getter reloads the list.
     */
    public void updateStatus(String incidentId, int status) throws IOException {
        try {
            IncidentData incidentData = findIncident(incidentId);
            if (incidentData != null) {
                incidentData.setStatus(status);
                persister.save(incidentData);
            }
        } catch (IOException ex) {
            Logger.w(ex, "exception while updating");
            throw ex;
        }
    }

}
