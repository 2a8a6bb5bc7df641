/*
 * Robolectric tests of application start-up and of the personalised-ads switch. The first checks
 * that App registered itself as the shared context and in MagicParams, created both image folders
 * and set the channel value 9. The second checks that the switch starts on and keeps a change to
 * off.
 */
package photograph.picture.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.zero.magicshow.common.utils.MagicParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import photograph.picture.edit.ad.TTAdManagerHolder;
import photograph.picture.edit.entity.ChannelIdConfig;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsWithItsLibrariesAndFolders() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getContext());
        assertSame(app, MagicParams.context);
        assertTrue(new File(App.getAlbumDir()).isDirectory());
        assertTrue(new File(app.getImgPath()).isDirectory());
        assertEquals(Integer.valueOf(9), ChannelIdConfig.getValue());
    }

    @Test
    public void personalisedAdsSwitchIsKept() {
        assertTrue(TTAdManagerHolder.getNoticeState());
        TTAdManagerHolder.updateNotice(false);
        assertFalse(TTAdManagerHolder.getNoticeState());
    }
}
