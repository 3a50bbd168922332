package com.ralbezo.digidocpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbezo.digidocpatient.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Device device = new Device();

    @Before
    public void server() {
        Device.freshServer();
    }

    @Test
    public void passwordLoginOpensMainScreen() {
        assertTrue(device.login("9876543210", "asha123") instanceof MainActivity);
        assertEquals("Asha Rao", device.text("company_name_txt"));
    }
}
