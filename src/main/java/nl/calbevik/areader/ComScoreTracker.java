/*
 * Reports reader activity to the comScore analytics library. The single instance, built on the
 * first getInstance call, registers a publisher configuration read from resources, starts
 * Analytics, then sets persistent labels on a background task, including a hashed advertising id.
 * trackEngagementStart and trackPage each build a label map and send it as a view event. Its name
 * and url combine the catalog date as yyyyMMdd, the 1-based section number and the page number.
 * Sections are looked up in the database by the page ranges they cover.
 */
package nl.calbevik.areader;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.velrotor.reader.Application;
import com.velrotor.reader.base.database.DatabaseHelper;
import com.velrotor.reader.base.model.Article;
import com.velrotor.reader.base.model.Catalog;
import com.velrotor.reader.base.model.Section;
import com.velrotor.reader.base.tracking.AbstractTracker;
import com.velrotor.reader.base.utils.L;
import com.velrotor.reader.base.utils.StringHelper;
import com.velrotor.reader.base.utils.VolatileResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComScoreTracker extends AbstractTracker {

    private static final String TAG = ComScoreTracker.class.getSimpleName();
    /**
     * Created lazily by getInstance with the application context and kept for the life of the
     * process.
     */
    private static ComScoreTracker sComScoreTracker;
    private Context mContext;

    /**
     * Private, so setup and client registration happen only through getInstance.
     */
    private ComScoreTracker(Context context) {
        mContext = context;
        setup();
    }

    /**
     * Returns the one tracker; the first call constructs it, so setup and its client registration
     * run once.
     */
    public static ComScoreTracker getInstance() {
        if (sComScoreTracker == null) {
            sComScoreTracker = new ComScoreTracker(Application.getContext());
        }
        return sComScoreTracker;
    }

    private void setup() {
        VolatileResources resources = Application.getVolatileResources();
        // 20500 is the ComScore usage properties auto update mode value
        PublisherConfiguration configuration = new PublisherConfiguration.Builder()
                .publisherId(resources.getString(R.string.comscore_c2))
                .publisherSecret(resources.getString(R.string.comscore_custom_publisher_secret))
                .applicationName(resources.getString(R.string.app_name))
                .usagePropertiesAutoUpdateMode(20500)
                .build();
        // The client is added to the configuration before Analytics.start is called. Persistent
        // labels are applied afterwards and asynchronously, so events sent right after start may
        // go out before those labels are set.
        Analytics.getConfiguration().addClient(configuration);
        Analytics.start(Application.getContext());
        setPersistentLabels();
    }

    private void setPersistentLabels() {
        // Runs off the main thread because AdvertisingIdClient.getAdvertisingIdInfo blocks and may
        // not be called on the main thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Map<String, String> persistentLabels = new HashMap<>();
                Resources resources = Application.getContext().getResources();
                // Both start as "n/a", so the label keeps that value if the lookup fails before
                // anything is assigned.
                String advertisementIdLabel = "n/a";
                String advertisementId = "n/a";
                try {
                    advertisementId = AdvertisingIdClient.getAdvertisingIdInfo(Application.getContext()).getId();
                    advertisementId = StringHelper.hash(advertisementId);
                    // If hash returns null, the label stays "n/a".
                    if (advertisementId != null) {
                        // Only the first 16 characters are sent
                        advertisementIdLabel = advertisementId.substring(0, 16);
                    }

                } catch (Exception e) {
                    L.error(TAG, "Error when fetching adid", e);
                    // The label takes whatever advertisementId held when the exception was thrown.
                    // If getAdvertisingIdInfo itself failed, that is still "n/a".
                    advertisementIdLabel = advertisementId;
                }

                persistentLabels.put("ns_site", "total");
                persistentLabels.put("nb_idfa", advertisementIdLabel);
                persistentLabels.put("nb_01", "examplepublisher");
                persistentLabels.put("nb_02", "Example Daily");
                persistentLabels.put("nb_11", "app");
                persistentLabels.put("nb_12", resources.getString(R.string.comscore_technical_app_name));
                persistentLabels.put("nb_23", "Y");
                persistentLabels.put("nb_24", "Y");
                persistentLabels.put("nb_25", resources.getString(R.string.comscore_media_brand));
                persistentLabels.put("ip", "");
                // For example, SDK level 30 gives "android_30".
                persistentLabels.put("agent", String.format("android_%s", Build.VERSION.SDK_INT));
                persistentLabels.put("title", "Index");
                L.debug(TAG, "Persistent labels: " + persistentLabels.toString());

                // Called from the background thread once the whole map is built.
                Analytics.getConfiguration().setPersistentLabels(persistentLabels);

                return null;
            }
        }.execute();
    }

    @Override
    public void trackEngagementStart(String source, Catalog catalog, Article article, ZoomMethod zoomMethod) {
        Map<String, String> labels = new HashMap<>();
        int pageNumber = article.getPageNumber();
        // Section is null when no section range covers the page. The genre label below then gets
        // an empty name, which sectionToGenre maps to the finance genre.
        Section section = getSection(catalog, pageNumber);
        String date = getDate(catalog);

        // For example, section 2, page 5 and title "Koers & Rente" give
        // "article.<date>.unknown.2.5.koers--rente".
        String articleNumberWithPageNumber = String.format("article.%s.unknown.%s.%s.%s", date, getSectionNumber(catalog, pageNumber), pageNumber, sanitize(article.getTitle()));
        labels.put("name", articleNumberWithPageNumber);
        labels.put("url", articleNumberWithPageNumber);
        labels.put("category", "articleview");
        labels.put("nb_21", date);
        labels.put("nb_27", sectionToGenre(section != null ? section.getName() : ""));
        labels.put("nb_28", "article");
        labels.put("nb_29", "replica");
        labels.put("nb_30", date);
        // Milliseconds since the epoch, as a decimal string.
        labels.put("timestamp", Long.toString(System.currentTimeMillis()));
        L.debug(TAG, "Article view with: " + labels.toString());
        Analytics.notifyViewEvent(labels);
    }

    @Override
    public void trackPage(Catalog catalog, Section section, int pageNumber) {
        Map<String, String> labels = new HashMap<>();
        String date = getDate(catalog);
        // The catalog title goes in as it is, unlike the article title, which is passed through
        // sanitize.
        String pageNumberName = String.format("page.%s.%s.%s.%s", date, catalog.getTitle(), getSectionNumber(catalog, pageNumber), pageNumber);

        labels.put("name", pageNumberName);
        labels.put("url", pageNumberName);
        labels.put("category", "pageview");
        // Here the section is dereferenced directly, so callers must pass a non-null section.
        labels.put("nb_27", sectionToGenre(section.getName()));
        labels.put("nb_28", "index");
        labels.put("nb_29", "replica");
        labels.put("nb_30", date);
        labels.put("timestamp", Long.toString(System.currentTimeMillis()));
        L.debug(TAG, "Page view with: " + labels.toString());
        Analytics.notifyViewEvent(labels);
    }

    /**
     * Returns the first section whose inclusive page range contains the page. It returns null when
     * none does or the catalog has no sections.
     */
    private Section getSection(Catalog catalog, int page) {
        Section returnValue = null;
        List<Section> sections = DatabaseHelper.getDatabaseHelper().getSections(catalog);
        for (Section section : sections) {
            if (page >= section.getFirstPage() && page <= section.getLastPage()) {
                returnValue = section;
                break;
            }
        }
        return returnValue;
    }

    private String sectionToGenre(String sectionName) {
        // The match is exact and case-sensitive. Every other name, including the empty string,
        // gets the finance genre.
        if (sectionName.equals("FD Persoonlijk")) {
            return "Fashion, beauty, lifestyle";
        }
        else {
            return "Finance, economie";
        }
    }

    /**
     * Gives the 1-based position of the first section whose inclusive range contains the page. If
     * none matches, the loop runs out and the result is the section count plus one. With sections
     * covering pages 1-4 and 5-8, page 6 gives 2 and page 9 gives 3.
     */
    private int getSectionNumber(Catalog catalog, int page) {
        int count = 1;
        for (Section section : DatabaseHelper.getDatabaseHelper().getSections(catalog)) {
            if (page >= section.getFirstPage() && page <= section.getLastPage()) {
                break;
            }
            count++;
        }

        return count;
    }

    private String sanitize(String articleName) {
        String[] replace = {"&", "=", "/", "\\", "<", ">", "+", "\"", "'"};
        // Spaces become hyphens before the characters in the list are removed. A space next to a
        // removed character therefore leaves a double hyphen, as in "Koers & Rente" becoming
        // "koers--rente".
        articleName = articleName.replace(" ", "-");
        for (String r : replace) {
            articleName = articleName.replace(r, "");
        }
        // Lowercasing uses the default locale.
        return articleName.toLowerCase();
    }

    /**
     * Converts a catalog date from yyyy-MM-dd to yyyyMMdd; a date in another form is returned as it
     * is. New formatters are made per call because SimpleDateFormat is not thread-safe.
     */
    private String getDate(Catalog catalog) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMdd");

        Date date = null;

        try {
            // Failures are logged, and date stays null so the raw catalog date is returned below.
            date = inputFormat.parse(catalog.getDate());
        } catch (ParseException e) {
            L.error(TAG, e.getMessage(), e);
        }

        return date != null ? outputFormat.format(date) : catalog.getDate();
    }
}
