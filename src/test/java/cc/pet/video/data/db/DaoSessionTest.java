package cc.pet.video.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cc.pet.video.common.utils.DataSortUtils;
import cc.pet.video.data.model.dao.SearchHistoryDBM;
import cc.pet.video.data.model.dao.UserInfoDBM;

import java.util.List;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store as SearchFragment and LoginRegisterRP use it. */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {
    private DaoMaster master;
    private DaoSession session;

    @Before
    public void open() {
        master = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "video.db").getWritableDb());
        session = master.newSession();
    }

    /** Rows read from the file, not from the session's cache, newest first as SearchFragment shows them. */
    private List<SearchHistoryDBM> storedHistory(String uid) {
        List<SearchHistoryDBM> list = master.newSession(IdentityScopeType.None).getSearchHistoryDBMDao()
                .queryBuilder().where(SearchHistoryDBMDao.Properties.Uid.eq(uid)).list();
        DataSortUtils.fieldSortList(list, "searchTime", false);
        return list;
    }

    @Test
    public void searchHistoryIsKeptPerUserRetimedAndCleared() {
        SearchHistoryDBMDao dao = session.getSearchHistoryDBMDao();
        dao.insert(new SearchHistoryDBM().setSKeyWord("cat").setUid("7").setSearchTime(1700000001000L));
        dao.insert(new SearchHistoryDBM().setSKeyWord("dog").setUid("7").setSearchTime(1700000002000L));
        dao.insert(new SearchHistoryDBM().setSKeyWord("fish").setUid("8").setSearchTime(1700000003000L));

        List<SearchHistoryDBM> mine = dao.queryBuilder().where(SearchHistoryDBMDao.Properties.Uid.eq("7")).list();
        assertEquals(2, mine.size());
        assertEquals("dog", storedHistory("7").get(0).getSKeyWord());

        // searching "cat" again gives its row a new time instead of a second row
        for (SearchHistoryDBM dbm : mine) {
            if ("cat".equals(dbm.getSKeyWord())) dao.update(dbm.setSearchTime(1700000004000L));
        }
        List<SearchHistoryDBM> again = storedHistory("7");
        assertEquals(2, again.size());
        assertEquals("cat", again.get(0).getSKeyWord());
        assertEquals(1700000004000L, again.get(0).getSearchTime());

        dao.deleteAll();
        assertTrue(storedHistory("7").isEmpty());
        assertTrue(storedHistory("8").isEmpty());
    }

    @Test
    public void secondLoginReplacesTheUserRow() {
        UserInfoDBMDao dao = session.getUserInfoDBMDao();
        for (String[] login : new String[][]{{"7", "13800000000"}, {"7", "13900000000"}, {"8", "13700000000"}}) {
            UserInfoDBM user = new UserInfoDBM();
            user.setUid(login[0]);
            user.setUsername(login[1]);
            dao.insertOrReplace(user);
        }
        UserInfoDBMDao stored = master.newSession(IdentityScopeType.None).getUserInfoDBMDao();
        assertEquals(2, stored.count());
        List<UserInfoDBM> rows = stored.queryBuilder().where(UserInfoDBMDao.Properties.Uid.eq("7")).list();
        assertEquals(1, rows.size());
        assertEquals("13900000000", rows.get(0).getUsername());
    }
}
