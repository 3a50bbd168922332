/*
 * Robolectric tests for a past appointment's details and file viewers, medical record categories
 * and files, and the map screens. Each test starts the way PharmacyJobsTest does:
 * Device.freshServer(), permissions granted (here with storage as well) and the same patient
 * logged in. Files to attach are first written to external storage by file() and then chosen
 * through the app's pickers. lastRow() scrolls the record list to its end and reads the last row's
 * doctor and file texts.
 */
package com.ralbezo.digidocpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ralbezo.digidocpatient.activity.helper.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

/** Jobs 22-25: past appointment detail and file viewers, medical records, maps. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    private final Device device = new Device();

    @Before
    public void server() {
        Device.freshServer();
        // WRITE_EXTERNAL_STORAGE is granted because the tests create files on external storage for
        // the pickers to find.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        device.login("9876543210", "asha123");
    }

    @Test
    public void pastAppointmentShowsTheDoctorsNotesTestsAndPrescriptions() {
        device.click("humburger_icon").click("appoint_lay");
        // tab() takes a zero-based index, so 1 is the second tab.
        device.tab(1).click("click_lay");
        assertEquals("Fever and cough", device.text("reason_txt"));
        assertEquals("Advice", device.text("note_title_txt")); // the last note
        // getChildCount counts only laid-out rows, so both prescriptions must fit on the screen.
        assertEquals(2, ((RecyclerView) device.find("pres_recyclerview")).getChildCount());
        ((View) device.find("test_recyclerview")).findViewById(R.id.image_prescrip).performClick();
        device.settle();
        assertEquals("Complete blood count", device.text("title_txt"));
        // After going back, click() takes the first shown image_prescrip, which is the first
        // prescription.
        device.back().click("image_prescrip"); // the first prescription, a PDF
        assertTrue(shadowOf((WebView) device.find("webview")).getLastLoadedUrl().endsWith("/uploads/prescription_fever.pdf"));
    }

    @Test
    public void categoriesListedAndOneAdded() {
        device.click("humburger_icon").click("medical_lay");
        assertEquals("Prescriptions", device.text("category_name_txt"));
        assertEquals("1 files", device.text("doc_count_txt"));
        device.click("add_medical_lay").type("category_name_edt", "Scans").click("submit_btn");
        RecyclerView grid = device.find("medi_record_recyclerview");
        // The new category must appear as the second tile, after Prescriptions.
        assertEquals("Scans", text(grid.getChildAt(1), R.id.category_name_txt));
        // the same name again is refused and the dialog stays open
        device.click("add_medical_lay").type("category_name_edt", "scans").click("submit_btn");
        assertEquals("This category already exists", ShadowToast.getTextOfLatestToast());
        device.click("back_tool");
        // The dialog is closed with back_tool, and the count of 2 shows that the refused name was
        // not added.
        assertEquals(2, ((RecyclerView) device.find("medi_record_recyclerview")).getChildCount());
    }

    @Test
    public void recordsAddedFromCameraGalleryAndPdfPicker() throws Exception {
        openPrescriptions();
        device.click("add_medical_lay").click("addedu_lay").click("camera_btn").photo();
        device.type("doc_hosp_edt", "City Lab").click("submit_btn");
        // The camera file name carries digits that differ from run to run, so the row is matched
        // against a pattern and not a fixed text.
        assertTrue(lastRow().matches("City Lab IMG_\\d+\\.jpg .*"));
        file(Environment.getExternalStorageDirectory(), "knee.mp4", 5000);
        device.click("add_medical_lay").click("addedu_lay").click("gallery_btn").pick("knee.mp4");
        device.type("doc_hosp_edt", "Ortho clinic").click("submit_btn");
        // 5000 bytes is under 0.005 MB whether a megabyte is taken as 10^6 or 2^20 bytes, so the
        // size prints as 0.00.
        assertEquals("Ortho clinic knee.mp4 0.00 Mb", lastRow());
        file(Environment.getExternalStorageDirectory(), "report.pdf", 3000);
        device.click("add_medical_lay").click("addedu_lay").click("document_btn").pick("report.pdf");
        device.type("doc_hosp_edt", "Lakeside Imaging").click("submit_btn");
        assertEquals("Lakeside Imaging report.pdf 0.00 Mb", lastRow());
        // the video opens in the player from the server's copy
        RecyclerView list = device.find("view_medi_recyclerview");
        // The video row is second from last because the PDF was added after it.
        list.getChildAt(list.getChildCount() - 2).findViewById(R.id.name_txt).performClick();
        device.settle();
        assertTrue(device.top() instanceof VideoActivity);
        // The player must get the server's URL for the upload: any port, and a number prefixed to
        // the file name.
        assertTrue(device.top().getIntent().getStringExtra("video_url").matches("http://127\\.0\\.0\\.1:\\d+/uploads/\\d+_knee\\.mp4"));
    }

    @Test
    public void fileOverTheSizeLimitIsNotUploaded() throws Exception {
        openPrescriptions();
        // One byte over 20,000,000 is enough to be refused.
        file(Environment.getExternalStorageDirectory(), "scan.pdf", 20_000_001);
        device.click("add_medical_lay").click("addedu_lay").click("document_btn").pick("scan.pdf");
        assertEquals("File is too large to upload", ShadowToast.getTextOfLatestToast());
        device.type("doc_hosp_edt", "City Lab").click("submit_btn");
        // After a refused file, nothing is attached, so submitting asks for a file.
        assertEquals("Select image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordEditedSharedAndDeleted() {
        openPrescriptions();
        device.click("menu_icon").click("edit");
        assertEquals("prescription_fever.pdf", device.text("edtfile_name_txt"));
        device.type("doc_hosp_edt", "Dr M Iyer").click("submit_btn");
        // Only the doctor text changes; the edit keeps the file name and size.
        assertEquals("Dr M Iyer prescription_fever.pdf 0.00 Mb", lastRow()); // the file is kept
        device.click("menu_icon").click("share");
        assertTrue(device.find("choose_receiver_btn").isShown()); // SharePrescriptionBottomDialogFragment
        device.back().click("menu_icon").click("delete").click("delete_btn");
        assertEquals("Record deleted", ShadowToast.getTextOfLatestToast());
        // Prescriptions held one record, so deleting it hides the whole list layout.
        assertEquals(View.GONE, device.top().findViewById(R.id.full_lay).getVisibility());
    }

    @Test
    public void pharmacyShownOnTheMap() {
        device.click("humburger_icon").click("pharmacy_lay").click("map_lay");
        Marker marker = device.map().getMarkers().get(0);
        assertEquals("City Care Pharmacy", marker.getTitle());
        // A tolerance of 1e-9 means the marker must sit on the stored coordinates exactly.
        assertEquals(12.9755, marker.getPosition().latitude, 1e-9);
        assertEquals(77.6072, marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void locationPickedOnTheMapIsSavedWithTheProfile() {
        device.click("humburger_icon").click("profile_lay").click("update_profile_btn");
        // The first tap opens the location picker, and the second chooses the spot.
        device.tapMap(12.95, 77.6); // opens the picker
        device.tapMap(12.9611, 77.6387);
        assertEquals("12.9611, 77.6387", device.text("address_txt"));
        device.click("select_btn");
        GoogleMap profileMap = device.map();
        // The picked location is the last marker on the profile map.
        assertEquals("12.9611, 77.6387", profileMap.getMarkers().get(profileMap.getMarkers().size() - 1).getTitle());
        device.click("submit_btn").click("update_profile_btn");
        // Reopening the profile after submit centres the map on the saved longitude, which shows
        // the location was stored.
        assertEquals(77.6387, device.map().getCameraTarget().longitude, 1e-9);
    }

    private void openPrescriptions() {
        device.click("humburger_icon").click("medical_lay").click("view_lay");
    }

    /** "doctor file size" of the list's last row, scrolled to. */
    private String lastRow() {
        RecyclerView list = device.find("view_medi_recyclerview");
        // The list is scrolled and settled first so that its last item is laid out and is the last
        // child.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        device.settle();
        View row = list.getChildAt(list.getChildCount() - 1);
        return text(row, R.id.doc_name_txt) + " " + text(row, R.id.name_txt);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static File file(File dir, String name, long size) throws Exception {
        File f = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            // setLength gives the file its size without writing any data, so even 20 MB is created
            // quickly.
            out.setLength(size);
        }
        return f;
    }

}
