/*
 * Opens the greenDAO store on the video.db file and checks that insertOrReplace with a uid already
 * stored replaces its row rather than adding one.
 */
package cc.pet.video.data.db;

import static org.junit.Assert.assertEquals;

import cc.pet.video.data.model.dao.UserInfoDBM;

import java.util.List;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store as LoginRegisterRP uses it. */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {
    private DaoMaster master;
    private DaoSession session;

    @Before
    public void open() {
        // Each test gets a writable database and a fresh session from it.
        master = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "video.db").getWritableDb());
        session = master.newSession();
    }

    @Test
    public void secondLoginReplacesTheUserRow() {
        UserInfoDBMDao dao = session.getUserInfoDBMDao();
        // Two logins for uid 7 and one for 8 should leave two rows, with uid 7 holding the second
        // number.
        for (String[] login : new String[][]{{"7", "13800000000"}, {"7", "13900000000"}, {"8", "13700000000"}}) {
            UserInfoDBM user = new UserInfoDBM();
            user.setUid(login[0]);
            user.setUsername(login[1]);
            dao.insertOrReplace(user);
        }
        // A session without an identity scope reads rows from the database instead of returning
        // cached entities.
        UserInfoDBMDao stored = master.newSession(IdentityScopeType.None).getUserInfoDBMDao();
        assertEquals(2, stored.count());
        List<UserInfoDBM> rows = stored.queryBuilder().where(UserInfoDBMDao.Properties.Uid.eq("7")).list();
        assertEquals(1, rows.size());
        assertEquals("13900000000", rows.get(0).getUsername());
    }
}
