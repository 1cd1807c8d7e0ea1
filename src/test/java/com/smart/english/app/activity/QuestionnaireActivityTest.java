/*
 * Tests the questionnaire screen against the local API server. The screen loads questions, moves
 * through them with next and previous, keeps each answer with its question, and posts the answers,
 * which the server records per device id. Tests either use the server's default data or call
 * openSurvey, which writes its own survey.json into a temporary folder and serves that folder
 * instead. After saving, a test waits for the thanks dialog and compares the answers stored for
 * this device, as JSON.
 */
package com.smart.english.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import apiserver.ApiServer;

import com.smart.english.app.AppHost;
import com.smart.english.app.R;
import com.smart.english.app.utils.SharedPrefsUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    private ApiServer server;
    private QuestionnaireActivity activity;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        AppHost.stopServer(server);
    }

    private String question() {
        return ((TextView) activity.findViewById(R.id.question)).getText().toString();
    }

    private EditText answer() {
        return (EditText) activity.findViewById(R.id.answer_edittext);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Serves a survey of these questions, with the rest of the API missing, and opens it. */
    private void openSurvey(String questions) throws Exception {
        // Each survey gets a fresh folder from the TemporaryFolder rule, so one test's data does
        // not carry into another.
        File data = folder.newFolder();
        Files.write(new File(data, "survey.json").toPath(),
                ("{\"status\": true, \"result\": [" + questions + "]}").getBytes(StandardCharsets.UTF_8));
        server = AppHost.startServer(data);
        activity = AppHost.open(QuestionnaireActivity.class);
        // The wait matches the first question's text, so every survey passed in must begin with a
        // question starting "First".
        AppHost.waitFor(() -> question().startsWith("First"));
    }

    private void saveAndWaitForThanks() throws Exception {
        click(R.id.btn_save);
        // The thanks dialog is recognised by its done button being present.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_done) != null);
    }

    private String storedAnswers() {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When the device reports no id, the lookup falls back to an empty key.
        return String.valueOf(server.answersOf(device == null ? "" : device));
    }

    private void openQuestionnaire() throws Exception {
        activity = AppHost.open(QuestionnaireActivity.class);
        AppHost.waitFor(() -> question().startsWith("How did you hear"));
    }

    /** Ticks options in the multi-select dialog that the answer field opens, then OK. */
    private void chooseInDialog(int... rows) {
        click(R.id.answer_edittext);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's view is laid out so the RecyclerView has rows to tap.
        AppHost.layOut(dialog.getWindow().getDecorView());
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recycler_list);
        for (int row : rows) {
            // Rows are adapter positions, and each tap toggles that option.
            AppHost.tapRow(list, row);
        }
        dialog.findViewById(R.id.btn_OK).performClick();
        AppHost.idle();
    }

    @Test
    public void answersAreKeptAndSavedThenDoneOpensHome() throws Exception {
        server = AppHost.startServer();
        openQuestionnaire();
        Spinner spinner = (Spinner) activity.findViewById(R.id.answer_spinner);
        // Position 1 of the spinner is saved as the answer "2" in the stored JSON below.
        spinner.setSelection(1);
        click(R.id.btn_next);
        assertTrue(question().startsWith("Which topics"));
        chooseInDialog(0, 2);
        // Rows 0 and 2 are shown by name in the answer field but saved as the id list "4,6".
        assertEquals("Health and safety, Salary", answer().getText().toString());
        click(R.id.btn_next);
        // Save appears only on the last question.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_save).getVisibility());

        click(R.id.btn_previous);
        // Going back restores the earlier answers for each question, including the spinner
        // selection.
        assertEquals("Health and safety, Salary", answer().getText().toString());
        click(R.id.btn_previous);
        assertEquals(1, spinner.getSelectedItemPosition());
        click(R.id.btn_next);
        click(R.id.btn_next);
        answer().setText("Overtime rules");
        saveAndWaitForThanks();

        assertEquals("[{\"question_id\":1,\"answer\":\"2\"},{\"question_id\":2,\"answer\":\"4,6\"},"
                + "{\"question_id\":3,\"answer\":\"Overtime rules\"}]", storedAnswers());
        Dialog thanks = ShadowDialog.getLatestDialog();
        // The review lists the saved answers as six child views.
        assertEquals(6, ((LinearLayout) thanks.findViewById(R.id.layout_review)).getChildCount());
        thanks.findViewById(R.id.btn_done).performClick();
        assertTrue(AppHost.openStartedActivity() instanceof HomeActivity);
        // The key spelling "questionnare_success" is the one the app stores and the splash screen
        // reads.
        assertEquals(true, SharedPrefsUtils.getInstance(RuntimeEnvironment.getApplication())
                .getPrimitivePrefs("questionnare_success", Boolean.class, false));
    }

    @Test
    public void aFailedFetchOrOfflineShowsTheNetworkFailure() throws Exception {
        // An empty data folder means the question fetch fails; the failure text takes the
        // question's place and no dialog stays open.
        server = AppHost.startServer(folder.newFolder());
        activity = AppHost.open(QuestionnaireActivity.class);
        AppHost.waitFor(() -> activity.getString(R.string.network_failure).equals(question()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppHost.goOffline();

        activity = AppHost.open(QuestionnaireActivity.class);

        assertEquals(activity.getString(R.string.network_failure), question());
        // Offline, the same text shows at once and the answer area is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_answer).getVisibility());
    }

    @Test
    public void aSaveThatDoesNotReachTheServerShowsFailSave() throws Exception {
        server = AppHost.startServer();
        openQuestionnaire();
        click(R.id.btn_next);
        click(R.id.btn_next);
        // Stopping the server after the questions loaded makes the save request fail, which shows
        // the fail_save toast.
        server.stop();

        click(R.id.btn_save);

        AppHost.waitFor(() -> activity.getString(R.string.fail_save).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSingleQuestionOffersSaveAlone() throws Exception {
        openSurvey("{\"id\": 7, \"question\": \"First, any comments?\", \"type\": 4, \"options\": []}");

        // With one question there is nothing to step to: next is removed from the layout, previous
        // is hidden, and save is offered alone.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_previous).getVisibility());
        answer().setText("None");
        saveAndWaitForThanks();
        assertEquals("[{\"question_id\":7,\"answer\":\"None\"}]", storedAnswers());
    }

    @Test
    public void aMultiSelectAnswerStaysWithItsQuestion() throws Exception {
        String options = "\"type\": 2, \"options\": [{\"id\": 1, \"option\": \"Yes\"}, {\"id\": 2, \"option\": \"No\"}]}";
        // Both questions share the same two options, so an answer carried over by position would
        // be visible.
        openSurvey("{\"id\": 1, \"question\": \"First?\", " + options + ", {\"id\": 2, \"question\": \"Second?\", " + options);
        chooseInDialog(0);

        click(R.id.btn_next);

        // The second question opens with an empty answer although the first had "Yes" ticked.
        assertEquals("", answer().getText().toString());
        saveAndWaitForThanks();
        // A question left unanswered is saved with its id and no answer field.
        assertEquals("[{\"question_id\":1,\"answer\":\"1\"},{\"question_id\":2}]", storedAnswers());
    }
}
