/*
 * Displays one student's final report card: a header with photo, name, ID, grade and section, a
 * per-course list, and a bar chart placing the student's final marks against the minimum, median
 * and maximum of a list of report cards. Both the student and the list arrive as intent extras
 * under "object" and "OBJECTLIST". onCreate binds the views and sets up the toolbar, then fills
 * the header and course list through setUpViews and the chart through setBarChartData, which
 * reduces the list to four numbers and hands them to barChartHandler for drawing. The chart is
 * built only when the student bean is present and the list is non-empty.
 */
package ca.elvenix.smartclass.ReportCard.student_reportcard_activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.ReportCard.model.FinalStudentReportCardBean;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.server.AppApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudentReportCardActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.id_cv_student)
    CircularImageView id_cv_student;
    @BindView(R.id.txt_studentName)
    TextView txt_studentName;

    @BindView(R.id.txt_studentId)
    TextView txt_studentId;
    @BindView(R.id.txt_studentGrade)
    TextView txt_studentGrade;
    @BindView(R.id.rv_studentFinalReportCard)
    RecyclerView rv_studentFinalReportCard;
    @BindView(R.id.stundent_report_barchart)
    BarChart stundent_report_barchart;
    @BindView(R.id.txt_final_header)
    TextView txt_final_header;

    /**
     * bean is the student shown in the header and course list; beans holds the report cards whose
     * marks set the chart's min, median and max.
     */
    FinalStudentReportCardBean bean;
    List<FinalStudentReportCardBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_student_report_card);
        // Must come before setHeaderInfo, which needs the bound toolbar.
        ButterKnife.bind(this);
        setHeaderInfo();

        // With no extras, or no "object" bean, the screen keeps its layout defaults and draws no
        // chart.
        if (getIntent().getExtras() != null) {
            bean = (FinalStudentReportCardBean) getIntent().getExtras().get("object");
            // Unchecked cast; a missing extra gives null, which the checks below handle.
            beans = (List<FinalStudentReportCardBean>) getIntent().getExtras().get("OBJECTLIST");
            if (bean != null) {
                setUpViews(bean);
                if (beans != null && beans.size() > 0) {
                    Log.e("CHART LIST SIZE", String.valueOf(beans.size()));
                    setBarChartData(beans, bean);
                }
            }


        }

    }

    private void setHeaderInfo() {
        // The toolbar has to become the support action bar before getSupportActionBar returns it
        // for the title calls.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(SmartClassApp.getInstance().getTeacher().getSchoolName());
        // Wrapped in small tags so Html.fromHtml renders the subtitle smaller than the school-name
        // title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_report_card) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    public void setUpViews(FinalStudentReportCardBean bean) {

        // Profile pictures are relative paths joined onto BASE_URL and fetched with the app's
        // AuthToken header; an absent or empty path falls back to the bundled no_image drawable.
        if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
            String profilePicUrl = AppApi.BASE_URL+bean.getProfilePic();


            GlideUrl glideUrl = new GlideUrl(profilePicUrl, new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartClassApp.getInstance().AuthToken())
                    .build());
            Glide.with(this)
                    .load(glideUrl)
                    .into(id_cv_student);


        } else {

            Glide.with(this)
                    .load(R.drawable.no_image)
                    .into(id_cv_student);


        }
        // Each header field is set only when all its parts are non-null; otherwise the layout's
        // own text stays.
        if (bean.getFirstName() != null && bean.getLastName() != null) {
            txt_studentName.setText(bean.getFirstName() + " " + bean.getLastName());
        }
        if (bean.getGradeId() != null && bean.getSectionId() != null) {
            // e.g. grade id 10 and section id A show as "10 (A) ", trailing space included.
            txt_studentGrade.setText(bean.getGradeId() + " (" + bean.getSectionId() + ") ");
        }
        if (bean.getStudentId() != null) {
            txt_studentId.setText(bean.getStudentId());
        }

        if (bean.getReportCardName() != null) {
            txt_final_header.setText(bean.getReportCardName());
        }

        // A fresh adapter is made on each call; with no course cards the RecyclerView gets no
        // adapter and shows nothing.
        if (bean.getCourseReportCards() != null && bean.getCourseReportCards().size() > 0) {
            StudentFinalReportCardAdapter adapter = new StudentFinalReportCardAdapter(this);
            rv_studentFinalReportCard.setLayoutManager(new LinearLayoutManager(this));
            adapter.addItems(bean.getCourseReportCards());
            rv_studentFinalReportCard.setAdapter(adapter);
        }


    }

    /**
     * Reduces the list's final marks to minimum, median and maximum and pairs them with this
     * student's marks; e.g. marks 60, 70, 80, 90 with the student at 80 give the bars 60, 75, 80,
     * 90.
     */
    public void setBarChartData(List<FinalStudentReportCardBean> beans, FinalStudentReportCardBean bean) {
        List<Double> finalMarksList = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        if (beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                finalMarksList.add(beans.get(i).getFinalMarks());
            }
            // Collections.min and max throw on an empty list; the size check above rules that out.
            double min = Collections.min(finalMarksList);
            double max = Collections.max(finalMarksList);
            double median = median(finalMarksList);
            double secured = bean.getFinalMarks();
            double max_value = (max + ((20 * max) / 100));

            // labels and values share one index order (min, median, secured, max), and
            // barChartHandler reads values by those positions.
            labels.add("Min");
            labels.add("Median");
            labels.add("Secured");
            labels.add("Max");

            values.add((float) min);
            values.add((float) median);
            values.add((float) secured);
            values.add((float) max);
            values.add((float) max_value);

            barChartHandler(stundent_report_barchart, labels, values);
            Log.e("CHART CREATED", "CHART CREATED");
        }


    }

    /**
     * Draws each of the four values as its own one-bar data set, so each bar gets its own color
     * and legend entry; zoom and scaling are turned off so the chart stays fixed.
     */
    private void barChartHandler(BarChart barChart, List<String> labels, List<Float> values) {
        int min_color = ContextCompat.getColor(this, android.R.color.holo_purple);
        int student_color = ContextCompat.getColor(this, android.R.color.holo_green_dark);
        int max_color = ContextCompat.getColor(this, android.R.color.holo_orange_light);
        int median_color = ContextCompat.getColor(this, android.R.color.holo_blue_bright);

        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);

        List<String> xAxisLabels = new ArrayList<>();

        ArrayList<BarEntry> barEntries1 = new ArrayList<>();
        ArrayList<BarEntry> barEntries2 = new ArrayList<>();
        ArrayList<BarEntry> barEntries3 = new ArrayList<>();
        ArrayList<BarEntry> barEntries4 = new ArrayList<>();

        ArrayList<String> xVal = new ArrayList();
        for (int i = 0; i < labels.size(); i++) {

            xVal.add(String.valueOf(labels.get(i)));

        }
        String[] x = {"Min Marks", "Median Marks", "Student Marks", "Max Marks"};
        // Entries sit at x 0 to 3 in values order; the set numbering differs (median goes to set
        // 3, student to set 2), and the add order below undoes that so the legend reads left to
        // right like the bars.
        barEntries1.add(new BarEntry(0f, values.get(0)));
        barEntries3.add(new BarEntry(1f, values.get(1)));
        barEntries2.add(new BarEntry(2f, values.get(2)));
        barEntries4.add(new BarEntry(3f, values.get(3)));
        String[] xLabels = xVal.toArray(new String[0]);


        barChart.setDrawValueAboveBar(true);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        barChart.getXAxis().setCenterAxisLabels(true);
        barChart.setFitBars(true);

        BarDataSet dataSet1 = new BarDataSet(barEntries1, "Minimum Marks");
        BarDataSet dataSet2 = new BarDataSet(barEntries2, "Student Marks");
        BarDataSet dataSet3 = new BarDataSet(barEntries3, "Median Marks");
        BarDataSet dataSet4 = new BarDataSet(barEntries4, "Maximum Marks");


        dataSet1.setDrawValues(true);
        dataSet1.setDrawIcons(true);
        dataSet1.setColor(min_color);
        dataSet1.setStackLabels(xLabels);
        dataSet1.setLabel("Min Marks");

        dataSet2.setDrawValues(true);
        dataSet2.setDrawIcons(true);
        dataSet2.setColor(student_color);
        dataSet2.setLabel("Student Marks");

        dataSet3.setDrawValues(true);
        dataSet3.setDrawIcons(true);
        dataSet3.setColor(median_color);
        dataSet3.setLabel("Median");


        dataSet4.setDrawValues(true);
        dataSet4.setDrawIcons(true);
        dataSet4.setColor(max_color);
        dataSet4.setLabel("Max Marks");


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet1);
        dataSets.add(dataSet3);
        dataSets.add(dataSet2);
        dataSets.add(dataSet4);


        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(24);
        barData.setValueTextColor(ContextCompat.getColor(this, R.color.black));
        // A bar width of 0.8 against the one-unit x spacing leaves a gap between neighbouring
        // bars.
        barData.setBarWidth(.80f);
        barData.setHighlightEnabled(false);

        barChart.setData(barData);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(18f);
        l.setXEntrySpace(10f);
        l.setYEntrySpace(10f);

    }

    /**
     * Sorts the list in place, then takes the middle element for an odd size or the mean of the
     * two middle ones for an even size; e.g. [90, 60, 80] sorts to [60, 80, 90] giving 80, and
     * [60, 70, 80, 90] gives (80 + 70) / 2 = 75. An empty list throws, so its only caller checks
     * the size first.
     */
    static double median(List<Double> list) {
        Collections.sort(list);
        int size = list.size();
        double median;
        if (size % 2 == 0)
            median = (list.get(size / 2) + list.get((size / 2) - 1)) / 2.0;
        else
            median = list.get(size / 2);
        return median;
    }
}
