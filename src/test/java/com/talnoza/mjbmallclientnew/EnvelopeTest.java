/*
 * Checks how the app's web calls route a server reply to one of three DataListener callbacks:
 * parsed data, an empty success, or a failure carrying the server's message. Each test passes a
 * Seen recorder to a CommonWeb or UserWeb call, waits until a callback has set what, then asserts
 * which callback ran and what it delivered.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talnoza.mjbmallclientnew.Entity.AreaMessage;
import com.talnoza.mjbmallclientnew.Entity.HomeBeanNew;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

import mallserver.MallServer;

import org.junit.Test;

/** The reply envelope as the app's parsers read it: data, no data, and a refusal. */
public class EnvelopeTest extends MallTest {

    /** Records which callback the parser chose. */
    static class Seen<T> extends DataListener<T> {
        /**
         * Stays null until a callback runs, so waiting for it to be non-null waits for any reply;
         * the "failed: " prefix puts the server's message into the same string.
         */
        String what;
        T data;

        @Override
        public void onSuccess(T t) {
            what = "data";
            data = t;
        }

        @Override
        public void onSuccess() {
            what = "empty";
        }

        @Override
        public void onFailed(String msg) {
            what = "failed: " + msg;
        }
    }

    private final CommonWeb web = new CommonWeb(AppApplication.getApp());

    @Test
    public void dataIsParsedIntoTheBean() {
        Seen<AreaMessage> seen = new Seen<>();
        web.checkAreaExist("涿州市", seen);
        waitFor("a reply", () -> seen.what != null);
        assertEquals("data", seen.what);
        assertEquals("130681", seen.data.getId());
        assertEquals("1", seen.data.getOpenFlag());
    }

    @Test
    public void wholeBodyParserGivesEmptyWhenAnAreaHasNoBoards() {
        Seen<HomeBeanNew> seen = new Seen<>();
        // Area 130682 has no boards in the server's data, so the whole-body parser calls the
        // no-argument onSuccess; area 130681 below has boards, and its second board is checked by
        // name.
        web.loadHomeData(AppApplication.getApp(), "130682", seen);
        waitFor("a reply", () -> seen.what != null);
        assertEquals("empty", seen.what);
        Seen<HomeBeanNew> boards = new Seen<>();
        web.loadHomeData(AppApplication.getApp(), "130681", boards);
        waitFor("a reply", () -> boards.what != null);
        assertEquals("今日推荐", boards.data.getData().get(1).getName());
    }

    @Test
    public void aRefusalHandsOnTheServersMessage() {
        Seen<AreaMessage> seen = new Seen<>();
        web.checkAreaExist("火星", seen);
        waitFor("a reply", () -> seen.what != null);
        assertEquals("failed: 没有找到该地区", seen.what);
        assertNull(seen.data);
    }

    @Test
    public void aRefusedSignInIsOnlyAFailure() {
        // The account's password is abc123 and sign-in sends abc124, so the server refuses and
        // only onFailed runs.
        MallServer.get().data().addUser("13900000321", "abc123");
        Seen<User> seen = new Seen<>();
        new UserWeb(AppApplication.getApp()).login("13900000321", "abc124", seen);
        waitFor("a reply", () -> seen.what != null);
        assertEquals("failed: 用户名或密码错误", seen.what);
    }
}
