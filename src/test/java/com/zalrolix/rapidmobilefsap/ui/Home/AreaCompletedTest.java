/*
 * Picks a person and an area through their list screens, then checks the home page's area
 * completed action. Cancel sends nothing, while OK marks that area completed for that person on
 * the server.
 */
package com.zalrolix.rapidmobilefsap.ui.Home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.ui.Areas.AreasActivity;
import com.zalrolix.rapidmobilefsap.ui.Person.PersonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.StandInTestBase;

import static org.junit.Assert.*;

public class AreaCompletedTest extends StandInTestBase {
    @Test
    public void okCompletesChosenAreaForChosenPersonCancelSendsNothing() throws Exception {
        // A fresh server starts the Areas documents unmarked.
        restartServer();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.SelectPersonClick(null);
        ListView persons = nextStarted(home, PersonActivity.class).findViewById(R.id.listView1);
        // Position 2 of the person list; the area is later stored with personID 3 for this choice.
        persons.performItemClick(null, 2, 2);
        ListView areas = Robolectric.buildActivity(AreasActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreasActivity.class)).setup().get().findViewById(R.id.listView1);
        areas.performItemClick(null, 1, 1);
        // Area document 1 matches list position 1 and is read back after each answer.
        JsonObject area = server.documents("Areas").get(1);

        home.AreaCompletedClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancel leaves isCompleted false.
        assertFalse(area.get("isCompleted").getAsBoolean());

        home.AreaCompletedClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK shows the server's result and sets isCompleted and personID on the area.
        assertEquals("Result:\nArea B-01 completed", waitForDialogMessage());
        assertTrue(area.get("isCompleted").getAsBoolean());
        assertEquals(3, area.get("personID").getAsInt());
    }
}
