/*
 * Orders objects of several unrelated types with one comparator class, and the kind chosen at
 * construction decides which cast and comparison run on every call. Callers must pass elements of
 * the type their kind expects, or the cast throws ClassCastException. Kinds 2 and 4 compare a
 * field directly, while kinds 1, 5, 6 and any kind outside 1 to 6 delegate to static helpers on
 * other classes.
 */
package app.config;

import app.ranking.Ranking;
import app.scoring.Scorer;
import app.tables.LookupTable;
import app.timing.TimedItem;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.cyvazo.sdk.interactions.InteractionsHolder;
import com.cyvazo.sdk.interactions.model.Interaction;

import java.io.File;
import java.util.Comparator;

// Comparator whose ordering rule is selected by kind.
public final class SwitchComparator implements Comparator{

    /**
     * Fixed at construction, and any value other than 1 to 6 falls through to the Interaction
     * branch.
     */
    public final int    kind;

    public SwitchComparator(int mode) {
        kind = mode;
    }

    @Override
    public int compare(Object t1, Object t2) {
        switch (kind) {
            case 1:
                Ranking.Entry entry1 = (Ranking.Entry)t1;

                Ranking.Entry entry2 = (Ranking.Entry)t2;
                return Ranking.compareValues(entry1.item.value,entry2.item.value);
            case 2:
                TimedItem item1 = (TimedItem)t1;
                TimedItem item2 = (TimedItem)t2;
                // Orders earlier times first: times 5 and 9 give a negative result.
                return Long.compare(item1.time, item2.time);
            case 3:
                Integer i1 = (Integer) t1;
                Integer i2 = (Integer) t2;
                int[] order = LookupTable.values;
                return 0;

            case 4:
                Scorer.Candidate candidate1 = (Scorer.Candidate)t1;
                Scorer.Candidate candidate2 = (Scorer.Candidate)t2;
                // Float.compare puts NaN after every other score and -0.0 before 0.0, so sorting
                // does not depend on raw float equality.
                return Float.compare(candidate1.score, candidate2.score);
            case 5:
                CrashlyticsReport.CustomAttribute attribute1 = (CrashlyticsReport.CustomAttribute)t1;
                CrashlyticsReport.CustomAttribute attribute2 = (CrashlyticsReport.CustomAttribute)t2;
                return SessionReportingCoordinator.b(attribute1,attribute2);
            case 6:
                File file = (File)t1;
                File file2 = (File)t2;
                return CrashlyticsReportPersistence.a(file,file2);
            // Kind 0, negative kinds and kinds above 6 all end up here.
            default:
                Interaction interaction1 = (Interaction)t1;
                Interaction interaction2 = (Interaction)t2;
                return InteractionsHolder.a(interaction1,interaction2);
        }
    }
}
