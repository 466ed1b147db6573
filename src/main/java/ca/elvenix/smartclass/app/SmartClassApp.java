/*
 * Sets up process-wide services at start and acts as a shared helper reached through
 * getInstance(). onCreate must run first, because it binds the static preference store that every
 * save and get method reads. The credential, token, school info and config live there as Gson JSON
 * or plain strings. Each get*Api method builds a fresh OkHttp client and Retrofit proxy whose
 * interceptors add headers to each request, reading the saved token when the request is sent. The
 * rest are date and relative-time formatters, writers for device calendar events and reminders,
 * and lookups that search grade and section lists and return an id or an empty string.
 */
package ca.elvenix.smartclass.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DateFunction;
import ca.elvenix.smartclass.expired.RenewActivity;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.ConfigResponse;
import ca.elvenix.smartclass.server.GetSchoolInfo;
import ca.elvenix.smartclass.server.GradeBean;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registered as the process's Application, so the system creates one instance before any activity.
 * Static fields let other code reach its state through getInstance().
 */
public class SmartClassApp extends Application {



    /**
     * Keys in the default shared preferences. The credential, config and school info keys hold
     * Gson JSON; the token, API URL and API version keys hold plain strings.
     */
    private static final String CONSTANT_CREDENTIAL = "credential";
    private static final String CONSTANT_TOKEN = "authToken";
    private static final String CONSTANT_CONFIG = "constant_config";
    private static final String CONSTANT_API_URL = "constant_api_url";
    private static final String CONSTANT_API_VERSION = "constant_api_version";
    private static final String CONSTANT_SCHOOL_INFO = "constant_school_info";

    /**
     * Null until onCreate runs. Code that calls getInstance() before then gets null.
     */
    private static SmartClassApp mInstance;
    /**
     * Last Retrofit built by getApi or getLoginApi, and returned by getRetrofit. getRegionApi and
     * getConfigApi use local instances and leave it unchanged.
     */
    private static Retrofit retrofit;
    /**
     * Shared by every read and write below; it is only assigned in onCreate.
     */
    private static SharedPreferences sharedPreferences;


    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before the getters in the condition below, since each of them dereferences
        // this field.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        Fresco.initialize(this);
        FirebaseApp.initializeApp(this);
        mInstance = this;

        // Runs on every start; for notifications to land here they must name the same channel id.
        createNotificationChannel();

        if(getCredential()!=null && getTeacher()!=null && getConfigs()!=null ) {
            ConfigResponse response = getConfigs();
            response.getResult();
        }

    }

    /**
     * Notification channels exist only from API 26, so older devices skip this and post without a
     * channel.
     */
    private void createNotificationChannel() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelId="channel-teacher";
            CharSequence channelName="SmartTeacher";
            int importance= NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel=new NotificationChannel(channelId,channelName,importance);
            NotificationManager notificationManager =  (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Synchronized on the class, not the instance, so it never waits on the instance-locked
     * helpers below.
     */
    public static synchronized SmartClassApp getInstance() {
        return mInstance;
    }



    /**
     * The pattern uses Locale.US, so digits are always ASCII, as in serverFormat().
     */
    public synchronized String currentDate() {



        Calendar calendar = Calendar.getInstance();

        String date1 = "yyyy-MM-dd";

        SimpleDateFormat sdf1 = new SimpleDateFormat(date1, Locale.US);

        return sdf1.format(calendar.getTime());
    }


    /**
     * Year of the device clock in the default time zone, for example 2031 rather than 31.
     */
    public synchronized int currentyear() {


        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.YEAR);
    }


    /**
     * Returns a new formatter on each call so callers never share one; SimpleDateFormat keeps
     * parse state and is not thread-safe.
     */
    public synchronized SimpleDateFormat serverFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    /**
     * Returns upper-case English names whatever the device locale. For example, Calendar.MONDAY
     * (value 2) maps to "MONDAY".
     */
    public synchronized String weekDay() {
        String dayName = "";

        Calendar c = Calendar.getInstance();
        int dayOfWeek1 = c.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek1) {
            case Calendar.SUNDAY:
                dayName = "SUNDAY";
                break;
            case Calendar.MONDAY:
                dayName = "MONDAY";
                break;
            case Calendar.TUESDAY:
                dayName = "TUESDAY";
                break;
            case Calendar.WEDNESDAY:
                dayName = "WEDNESDAY";
                break;
            case Calendar.THURSDAY:
                dayName = "THURSDAY";
                break;
            case Calendar.FRIDAY:
                dayName = "FRIDAY";
                break;
            case Calendar.SATURDAY:
                dayName = "SATURDAY";
                break;
        }

        return dayName;
    }


    /**
     * Local wall time with a literal T and no zone suffix. Its output is the same form that
     * getLocalTime parses, though getLocalTime reads its input as UTC.
     */
    public synchronized String currentDateTime() {


        Calendar calendar = Calendar.getInstance();

        String date1 = "yyyy-MM-dd'T'HH:mm:ss";

        SimpleDateFormat sdf1 = new SimpleDateFormat(date1, Locale.US);

        return sdf1.format(calendar.getTime());
    }


    /**
     * Parses currentdate through DateFunction with pattern yyyy-MM-dd, steps back 15 days and
     * formats it again as yyyy-MM-dd.
     */
    public synchronized String get15DayBeforeDate(String currentdate) {
        Date date = DateFunction.ConvertDate(currentdate,
                "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // add, unlike roll, carries across month and year ends. For example, 15 days before the
        // 10th of a month that follows a 29-day month gives the 24th (10 − 15 = −5, and 29 − 5 =
        // 24).
        cal.add(Calendar.DAY_OF_YEAR, -15);

        // Hours, minutes and seconds are zeroed, but the output pattern holds only the date, so
        // the returned text shows none of them.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);


        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        return format1.format(cal.getTime());
    }

    /**
     * Same steps as get15DayBeforeDate with a 30-day step. For example, 30 days before the 10th of
     * a month that follows a 31-day month gives the 11th (10 − 30 = −20, and 31 − 20 = 11).
     */
    public synchronized String get30DayBeforeDate(String currentdate) {
        Date date = DateFunction.ConvertDate(currentdate,
                "yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, -30);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);


        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        return format1.format(cal.getTime());
    }


    /**
     * A null school is ignored, so the previously stored info stays. apply() writes to disk in the
     * background, but later reads in this process already see the value.
     */
    public synchronized void saveSchoolInfo(GetSchoolInfo school) {
        if (school != null) {
            Gson gson = new Gson();
            String json = gson.toJson(school);
            sharedPreferences.edit().putString(CONSTANT_SCHOOL_INFO, json).apply();
        }

    }

    /**
     * Returns null when nothing was saved, because Gson maps a null string to null. Malformed JSON
     * is logged and also yields null.
     */
    public synchronized GetSchoolInfo getSchoolInfo() {
        GetSchoolInfo school = null;


        Gson gson = new Gson();
        try {
            school = gson.fromJson(sharedPreferences.getString(CONSTANT_SCHOOL_INFO, null), GetSchoolInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return school;
    }

    /**
     * Exceptions are dropped silently, so a missing or unreadable credential both come back as
     * null.
     */
    public synchronized CREDENTIAL getCredential() {
        Gson gson = new Gson();
        CREDENTIAL cred = null;
        try {
            String cr = sharedPreferences.getString(CONSTANT_CREDENTIAL, null);
            cred = gson.fromJson(cr, CREDENTIAL.class);
        } catch (Exception e) {
        }
        return cred;
    }

    /**
     * Reads the same stored JSON as getCredential, but returns only its result part. It returns
     * null when the credential, its result or the JSON is missing or unreadable.
     */
    public synchronized CREDENTIAL.ResultBean getTeacher() {
        Gson gson = new Gson();
        CREDENTIAL.ResultBean ret = null;
        try {
            String cr = sharedPreferences.getString(CONSTANT_CREDENTIAL, "");
            CREDENTIAL cred = gson.fromJson(cr, CREDENTIAL.class);
            if (cred != null && cred.getResult() != null) {
                ret = cred.getResult();
            }
        } catch (Exception e) {
        }
        return ret;
    }


    /**
     * Writes the whole credential as JSON and, separately, its token under the token key that
     * AuthToken() and the interceptors read.
     */
    public synchronized void saveCredential(CREDENTIAL credential) {
        if (credential != null) {
            Gson gson = new Gson();
            String json = gson.toJson(credential);
            sharedPreferences.edit().putString(CONSTANT_CREDENTIAL, json).apply();
            // Passing a null token to putString removes the key, so AuthToken() then returns ""
            // and no AuthToken header is sent.
            sharedPreferences.edit().putString(CONSTANT_TOKEN, credential.getAuthToken()).apply();
        }

    }

    /**
     * Clears the counter_prefs file, the credential and the token key. The config is kept, and
     * AuthToken() returns "" after logout.
     */
    public synchronized void logout() {
        getSharedPreferences("counter_prefs", Context.MODE_PRIVATE).edit()
                .clear().apply();

        // commit() writes synchronously, so the credential and token are gone before logout
        // returns, while counter_prefs is cleared in the background.
        sharedPreferences.edit().remove(CONSTANT_CREDENTIAL).remove(CONSTANT_TOKEN).commit();
    }

    /**
     * Returns "" when no token is stored, and the interceptors test for exactly that value.
     */
    public synchronized String AuthToken() {
        return sharedPreferences.getString(CONSTANT_TOKEN, "");
    }

    /**
     * Builds a new client and proxy on each call, with one-minute connect and read timeouts.
     * Callers get the current token because the header is read per request, not when the client is
     * built.
     */
    public synchronized AppApi getApi() {

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.readTimeout(1, TimeUnit.MINUTES);
        httpClient.connectTimeout(1, TimeUnit.MINUTES);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        logging.redactHeader("AuthToken");


        // Application interceptors run in the order they are added. This header one runs first,
        // then the 401 check, then the logger.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", "application/json");


                // Calls AuthToken() twice; both reads take the instance lock, which each
                // synchronized helper here also uses.
                if (!AuthToken().equals("")) {
                    requestBuilder.addHeader("AuthToken", AuthToken());
                }

                // Sends the language name in the default locale's own words, for example "English"
                // or "français", not a code such as "en".
                String localLanguage = Locale.getDefault().getDisplayLanguage();

                requestBuilder.addHeader("language", localLanguage);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });


        // send the user to renewal when the server rejects the session
        httpClient.interceptors().add(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();


                okhttp3.Response okhttpResponse =chain.proceed(request);
                // The 401 response is still returned to the caller after the activity starts. The
                // intent needs NEW_TASK because it is started from the application context, not
                // from an activity.
                if (okhttpResponse.code() == 401) {
                    Intent intent = new Intent(SmartClassApp.this, RenewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                return okhttpResponse;
            }
        });




        // The logger is added last so it sees the headers added above. redactHeader hides only the
        // token's value, while bodies are still logged at BODY level.
        OkHttpClient client = httpClient.addInterceptor(logging).build();


        // Replaces the shared field on each call, so getRetrofit returns whichever of getApi or
        // getLoginApi ran last.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppApi.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))

                .build();


        return retrofit.create(AppApi.class);
    }



    /**
     * Its own client with no explicit timeouts, so OkHttp's defaults apply. It uses a separate
     * plain-http host and a local Retrofit, so the shared field is unchanged.
     */
    public synchronized AppApi getRegionApi() {

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        logging.redactHeader("AuthToken");


        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", "application/json");


                // The token is added only when the request goes over HTTPS. Requests resolved
                // against the http base URL below are sent without it, and the language header is
                // not sent here.
                if (original.isHttps() && !AuthToken().equals("")) {
                    requestBuilder.addHeader("AuthToken", AuthToken());
                }

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });


        httpClient.interceptors().add(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();


                okhttp3.Response okhttpResponse =chain.proceed(request);
                // The status code is read and not acted on; unlike getApi, a 401 here starts no
                // activity.
                okhttpResponse.code();

                return okhttpResponse;
            }
        });




        OkHttpClient client = httpClient.addInterceptor(logging).build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://ip-api.com/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))

                .build();


        return retrofit.create(AppApi.class);
    }

    /**
     * Sends no AuthToken header, whatever is stored, and logs at BASIC level, which covers only
     * request and response lines, so there is nothing to redact.
     */
    public synchronized AppApi getLoginApi() {

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);


        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", "application/json");

                // The deviceTokenId header is always present, with an empty value.
                requestBuilder.addHeader("deviceTokenId", "");
                String localLanguage = Locale.getDefault().getDisplayLanguage();

                requestBuilder.addHeader("language", localLanguage);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });


        httpClient.interceptors().add(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();


                okhttp3.Response okhttpResponse =chain.proceed(request);
                okhttpResponse.code();

                return okhttpResponse;
            }
        });




        OkHttpClient client = httpClient.addInterceptor(logging).build();


        // Writes the shared field just as getApi does, with the same base URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppApi.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))

                .build();


        return retrofit.create(AppApi.class);
    }


    /**
     * Null until getApi or getLoginApi has run once in this process.
     */
    public synchronized Retrofit getRetrofit() {

        return retrofit;
    }


    /**
     * Turns a UTC timestamp of the form yyyy-MM-dd'T'HH:mm:ss into a relative English phrase
     * measured from now, checking the largest nonzero unit first. It returns null when the text
     * does not parse.
     */
    public synchronized String getLocalTime(String strDate) {
        String times = null;
        try {


            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // The input carries no zone, so it is read as UTC here, before the formatter switches
            // to the device zone.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = format.parse(strDate);

            // From here on, the formatter works in the device zone for both the format and the
            // parse that follow.
            format.setTimeZone(TimeZone.getDefault());

            String date_ = format.format(date);

            date = format.parse(date_);


            DateTime today = new DateTime();

            DateTime stamp = new DateTime(date);
            // Under yearMonthDayTime the weeks field is always 0.
            // Seven or more days land in the days field and are bucketed by hand below.
            Period period = new Period(stamp, today, PeriodType.yearMonthDayTime());
            int year = period.getYears();
            int month = period.getMonths();
            int day = period.getDays();

            int hours = period.getHours();
            int minutes = period.getMinutes();

            int seconds = period.getSeconds();


            // The checks go from the largest unit down, so a gap of 1 year and 5 months gives
            // "Last year", and a gap of 2 months and 3 days gives "2 months ago".
            if (year > 0) {

                if (year == 1) {
                    times = "Last year";
                } else if (year > 1) {
                    times = year + " years ago";
                }


            } else if (month > 0) {

                if (month == 1) {
                    times = "Last month";
                } else if (month > 1) {
                    times = month + " months ago";
                }


            } else if (day > 0) {

                // Day counts bucket as follows: 1 gives "yesterday", 7–14 gives "Last week", 15–21
                // gives "2 weeks ago" and 22–28 gives "3 weeks ago". Other counts fall to the
                // plain form, so 3 gives "3 days ago" and 29 gives "29 days ago".
                if (day == 1) {
                    times = "yesterday";
                } else if (day >= 7 && day <= 14) {
                    times = "Last week";
                } else if (day >= 15 && day <= 21) {
                    times = "2 weeks ago";
                } else if (day >= 22 && day <= 28) {
                    times = "3 weeks ago";
                } else {
                    times = day + " days ago";
                }

            } else if (hours > 0) {

                if (hours == 1) {
                    times = "a hour ago";
                } else if (hours > 1) {
                    times = hours + " hours ago";
                }

            } else if (minutes > 0) {

                if (minutes == 1) {
                    times = "a minute ago";
                } else if (minutes > 1) {
                    times = minutes + " minutes ago";
                }

            } else if (seconds > 0) {

                if (seconds == 1) {
                    times = "Just now";
                } else if (seconds > 1) {
                    times = seconds + " seconds ago";
                }

            } else {
                // Reached when no field is positive, for example when the stamp is in the current
                // second.
                times = "Just now";
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;

    }


    /**
     * Uses the application context and the somethingwrong string resource. Like any Toast, it must
     * be called on a thread with a Looper, normally the main thread.
     */
    public synchronized void ToastSomethingWrong() {

        Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

    }

    /**
     * Setting the calendar's zone does not change the Date it holds. The formatter below is set to
     * UTC, so the text shows UTC wall time.
     */
    public synchronized String UTCDatenTime() {
        // Output uses a space between date and time, unlike the T in currentDateTime, and the text
        // is also printed to standard output.
        Date date = new Date();

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

        calendar.setTime(date);

        Date utc = calendar.getTime();

        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formatted = utcFormat.format(utc);

        System.out.println(formatted);
        return formatted;
    }


    /**
     * Inserts one event into the device calendar using content values, then adds a 30-minute alert
     * reminder to it. It returns quietly without WRITE_CALENDAR permission. Any exception,
     * including a parse failure that leaves Stime null, is caught and logged.
     */
    public synchronized void addEventToDeviceCalander(Context applicationContext, String title, String description, String startDate, String endDate, String startTimeOfDay, String endTimeOfDay) {

        try {
            ContentValues values = new ContentValues();

            //calender
            Calendar calendar = Calendar.getInstance();

            // The start and end come from the same inputs, so the event has zero length. The time
            // of day is taken from startTimeOfDay in "hh:mm a" form, and endTimeOfDay and endDate are
            // not used.
            String StartTime = DateFunction.ConvertDate(startDate, "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(startTimeOfDay, "hh:mm a", "HH:mm:ss");
            String endTime = DateFunction.ConvertDate(startDate, "yyyy-MM-dd", "yyyy-MM-dd") + "T" + DateFunction.ConvertDate(startTimeOfDay, "hh:mm a", "HH:mm:ss");

            Log.e("Stime",""+StartTime);
            Log.e("Etime",""+endTime);

            Date Stime = null;
            Date Etime = null;

            try {
                Stime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(StartTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                Etime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar startTimeCal = Calendar.getInstance();
            // The five-field set copies year through minute. Seconds and milliseconds of
            // startTimeCal keep the values from when getInstance ran, so DTSTART is not aligned to
            // a whole minute.
            calendar.setTime(Stime);
            startTimeCal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));



            Calendar endTimeCal = Calendar.getInstance();
            calendar.setTime(Etime);
            endTimeCal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));



            values.put(CalendarContract.Events.DTSTART, startTimeCal.getTimeInMillis());
            values.put(CalendarContract.Events.DTEND, endTimeCal.getTimeInMillis());
            values.put(CalendarContract.Events.TITLE, title);

            values.put(CalendarContract.Events.DESCRIPTION, description);
            // The event repeats every year.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            values.put(CalendarContract.Events.RRULE, "FREQ=YEARLY");


            // Checked against this application context, not applicationContext. Without the
            // permission, nothing is inserted and no reminder is set.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // getWritableCalendarId throws when no calendar qualifies; the outer catch logs that
            // and the event is not inserted.
            values.put(CalendarContract.Events.CALENDAR_ID, getWritableCalendarId(applicationContext.getContentResolver()));
            // get the event ID that is the last element in the Uri
            Uri eventUri = applicationContext.getContentResolver()
                    .insert(Uri.parse("content://com.android.calendar/events"), values);
            // The provider returns the new row's URI, and its last segment is the numeric event id
            // that the reminder must reference.
            long eventID = Long.parseLong(eventUri.getLastPathSegment());



            // Goes through getInstance(), which is this same object. The reminder fires 30 minutes
            // before DTSTART.
            SmartClassApp.getInstance().setReminder(applicationContext.getContentResolver(), eventID, 30);


        } catch (Exception e) {
            Log.e("Errorr",e.getMessage());
        }

    }

    /**
     * The id of the device's primary calendar, else of its first writable one. Throws when the
     * device has none, or without calendar permission.
     */
    public long getWritableCalendarId(ContentResolver cr) {
        // Only calendars the user can at least contribute to are returned, and sorting IS_PRIMARY
        // descending puts the primary calendar first. try-with-resources closes the cursor on both
        // return and throw.
        try (Cursor calendars = cr.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, CalendarContract.Calendars.IS_PRIMARY + " DESC")) {
            calendars.moveToFirst();
            return calendars.getLong(0);
        }
    }

    /**
     * timeBefore is in minutes before the event start, and the alert method shows a notification.
     * Failures, including a null cursor, are printed and not rethrown.
     */
    public synchronized void setReminder(ContentResolver cr, long eventID, int timeBefore) {
        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.MINUTES, timeBefore);
            values.put(CalendarContract.Reminders.EVENT_ID, eventID);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // Checked separately from the caller, so this method is also skipped when called alone
            // without permission.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);

            // Reads back the event's reminders and logs the first one's minutes. The first row may
            // belong to an earlier reminder if the event already had one.
            Cursor cursor = CalendarContract.Reminders.query(cr, eventID, new String[]{CalendarContract.Reminders.MINUTES});
            String remind = "";
            if (cursor.moveToFirst()) {
                Log.e("Reminder Uri", uri.toString());
                remind = String.valueOf(cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.MINUTES)));


                Log.e("", "calendar" + remind);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Client for the config host: it adds the token when present but no language header, and keeps
     * the shared Retrofit field unchanged.
     */
    public synchronized AppApi getConfigApi() {

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        logging.redactHeader("AuthToken");


        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", "application/json");


                if (!AuthToken().equals("")) {
                    requestBuilder.addHeader("AuthToken", AuthToken());
                }

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });


        httpClient.interceptors().add(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();


                okhttp3.Response okhttpResponse =chain.proceed(request);
                okhttpResponse.code();

                return okhttpResponse;
            }
        });




        OkHttpClient client = httpClient.addInterceptor(logging).build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.config-host.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))

                .build();


        return retrofit.create(AppApi.class);
    }

    /**
     * Returns null when no config was saved or its JSON is malformed. The malformed case is
     * logged.
     */
    public synchronized ConfigResponse getConfigs() {
        ConfigResponse config = null;


        Gson gson = new Gson();
        try {
            String con = sharedPreferences.getString(CONSTANT_CONFIG, null);
            config = gson.fromJson(con, ConfigResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * commit() writes synchronously, so getApiUrl and getApiVersion see the new values as soon as
     * this returns. A null result stores only the JSON and keeps the previous URL and version.
     */
    public synchronized void saveConfigs(ConfigResponse response) {
        if (response != null) {
            Gson gson = new Gson();
            String json = gson.toJson(response);
            sharedPreferences.edit().putString(CONSTANT_CONFIG, json).commit();
            if(response.getResult()!=null){
                String url = response.getResult().getApiurl();
                // DEV hosts may come without a scheme
                if(response.getResult().getEnv().equalsIgnoreCase("DEV") && !url.contains("http")){
                    url = "https://"+response.getResult().getApiurl();
                }


                sharedPreferences.edit().putString(CONSTANT_API_URL,url).commit();

                sharedPreferences.edit().putString(CONSTANT_API_VERSION, response.getResult().getApiVersion()).commit();
            }
        }
    }

    /**
     * Falls back to the built-in default until saveConfigs stores a version.
     */
    public synchronized String getApiVersion() {
        return sharedPreferences.getString(CONSTANT_API_VERSION, "1.2.0");
    }


    /**
     * Falls back to the built-in host until saveConfigs stores a URL.
     */
    public synchronized String getApiUrl() {
        return sharedPreferences.getString(CONSTANT_API_URL, "https://dev.api.config-host.example");
    }


    /**
     * Maps a grade name to its id, matching case-insensitively. For example, "grade 5" finds the
     * bean named "Grade 5". It returns "" for a null or empty list, the placeholder label or no
     * match, and the first match wins on duplicates.
     */
    public synchronized String getGradeIds(List<GradeBean> gradeList, String grade) {
        if (gradeList != null && gradeList.size() > 0) {

            // The placeholder label from R.string.select_grade_label means no grade was chosen, so
            // no id is returned.
            if (grade.equalsIgnoreCase(getString(R.string.select_grade_label))) {
                return "";
            }

            for (GradeBean bean : gradeList) {
                if (bean.getGradeName().equalsIgnoreCase(grade)) {
                    return bean.getGradeId();
                }
            }
        }
        return "";
    }


    /**
     * Matches on grade id, not name, and returns the matched entry's id. For example, "G1" against
     * an entry with id "g1" returns "g1".
     */
    public synchronized String getGradeId(List<TeacherClassScheduleModel.ResultBean> gradeList, String grade) {
        if (gradeList != null && gradeList.size() > 0) {

            if (grade.equalsIgnoreCase(getString(R.string.select_grade_label))) {
                return "";
            }

            for (TeacherClassScheduleModel.ResultBean bean : gradeList) {
                if (bean.getGradeId().equalsIgnoreCase(grade)) {
                    return bean.getGradeId();
                }
            }
        }
        return "";
    }

    /**
     * The grade name is compared case-sensitively, while the section name is not. It returns the
     * section id from the first grade with that name whose class list has the section.
     */
    public synchronized String getClassIds(List<GradeBean> gradeList, String grade, String section) {
        if (gradeList != null && gradeList.size() > 0) {

            if (section.equalsIgnoreCase(getString(R.string.select_class_label))) {
                return "";
            }
            for (GradeBean bean : gradeList) {
                if (grade.equals(bean.getGradeName())) {
                    for (GradeBean.ClassBean cls : bean.getClassList()) {
                        if (cls.getSectionName().equalsIgnoreCase(section)) {
                            return cls.getSectionId();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Once any entry has the grade id, the inner loop scans the whole list, not just that entry,
     * and returns the first entry's section id that matches case-insensitively. It returns "" for
     * the placeholder label, an empty list or no match.
     */
    public synchronized String getClassId(List<TeacherClassScheduleModel.ResultBean> gradeList, String grade, String section) {
        if (gradeList != null && gradeList.size() > 0) {

            if (section.equalsIgnoreCase(getString(R.string.select_class_label))) {
                return "";
            }
            for (TeacherClassScheduleModel.ResultBean bean : gradeList) {
                if (grade.equals(bean.getGradeId())) {
                    for (TeacherClassScheduleModel.ResultBean cls : gradeList) {
                        if (section.equalsIgnoreCase(cls.getSectionId())) {
                            return cls.getSectionId();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the matched entry's grade id, in that entry's case. A null id or an empty list gives
     * "".
     */
    public synchronized String getGradeName(List<TeacherClassScheduleModel.ResultBean> gradeList, String gradeId) {
        if (gradeList != null && gradeList.size() > 0) {

            if (gradeId == null) {
                return "";
            }

            for (TeacherClassScheduleModel.ResultBean bean : gradeList) {
                if (bean.getGradeId().equalsIgnoreCase(gradeId)) {
                    return bean.getGradeId();
                }
            }
        }
        return "";
    }

    /**
     * Same search as getClassId, except that a null grade or section returns "" instead of testing
     * for the placeholder label.
     */
    public synchronized String getClassName(List<TeacherClassScheduleModel.ResultBean> gradeList, String grade, String section) {
        if (gradeList != null && gradeList.size() > 0) {

            if (section == null || grade == null) {
                return "";
            }

            for (TeacherClassScheduleModel.ResultBean gb : gradeList) {
                if (grade.equals(gb.getGradeId())) {
                    for (TeacherClassScheduleModel.ResultBean cls : gradeList) {
                        if (section.equalsIgnoreCase(cls.getSectionId())) {
                            return cls.getSectionId();
                        }
                    }
                }
            }
        }
        return "";
    }


    /**
     * Width in pixels of the activity's default display, read through its window manager.
     */
    public int getScreenWidth(Activity ctx) {

        Point size = new Point();

        ctx.getWindowManager()

                .getDefaultDisplay().getSize(size);

        return size.x;

    }



}
