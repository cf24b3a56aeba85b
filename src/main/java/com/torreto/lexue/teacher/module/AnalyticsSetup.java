/*
 * Starts the analytics agent and reports named app events to it. initAnalytics configures the
 * agent with the app context, a key and the distribution channel. Each public EventTracker method
 * passes a fixed event id, and optionally named values, to one private onEvent, which chooses
 * between the agent's plain call and its attribute-carrying call. Event ids are plain strings that
 * match the method names, so changing a string changes the id that is recorded, even if the method
 * keeps its name.
 */
package com.torreto.lexue.teacher.module;

import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.application.LeXue;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计
 */
public class AnalyticsSetup {

    private final static String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void initAnalytics() {
        // Turns off the SDK's own debug logging.
        MobclickAgent.setDebugMode(false);
        // The channel from AppConfig tags the sessions, so reports can be split by install
        // channel.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(LeXue.getAppContext(), UMENG_APP_KEY, AppConfig.CHANNEL));
    }

    /**
     * One event per method, named as the method; arguments go as values under their names.
     */
    public static class EventTracker {

        /**
         * Takes alternating name and value arguments. Even positions must be String names, because
         * a non-String throws ClassCastException at the cast. Odd positions can be anything and
         * become text through String.valueOf, so true becomes "true", 3 becomes "3" and null
         * becomes "null".
         */
        private static void onEvent(String eventId, Object... keyValues) {
            // With no pairs, the plain event call is used and no empty map is built.
            if (keyValues.length == 0) {
                MobclickAgent.onEvent(LeXue.getAppContext(), eventId);
                return;
            }
            Map<String, String> values = new HashMap<>();
            // The test i + 1 < length keeps only complete pairs. With three arguments the loop
            // runs only for i = 0 and drops the trailing lone name. If a name repeats, the last
            // value wins, because HashMap.put overwrites.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                values.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
            }
            // The map is built fresh on every call, so values never carry over from one event to
            // the next.
            MobclickAgent.onEvent(LeXue.getAppContext(), eventId, values);
        }

        /**
         * Trackers with no parameters record only the event id and always go through the plain
         * branch of onEvent.
         */
        public static void activityGetList() {
            onEvent("activityGetList");
        }

        /**
         * The chat trackers record only the id, with no detail about the user or the list.
         */
        public static void chatGetUserInfo() {
            onEvent("chatGetUserInfo");
        }

        public static void chatGetUsers() {
            onEvent("chatGetUsers");
        }

        /**
         * Every tracker named with the chinese prefix records only its id; none carries mission or
         * student values.
         */
        public static void chineseAddReadMissionStudent() {
            onEvent("chineseAddReadMissionStudent");
        }

        public static void chineseCreateReadMission() {
            onEvent("chineseCreateReadMission");
        }

        public static void chineseDeleteReadMission() {
            onEvent("chineseDeleteReadMission");
        }

        public static void chineseGetReadDetail() {
            onEvent("chineseGetReadDetail");
        }

        public static void chineseGetReadMissionExcluded() {
            onEvent("chineseGetReadMissionExcluded");
        }

        public static void chineseGetReadMissionResult() {
            onEvent("chineseGetReadMissionResult");
        }

        public static void chineseGetReadMissionStageStatus() {
            onEvent("chineseGetReadMissionStageStatus");
        }

        public static void chineseGetReadMissionStudentResult() {
            onEvent("chineseGetReadMissionStudentResult");
        }

        public static void chineseGetReadMissionStudentWrong() {
            onEvent("chineseGetReadMissionStudentWrong");
        }

        public static void chineseGetReadMissions() {
            onEvent("chineseGetReadMissions");
        }

        public static void chineseGetReadStatus() {
            onEvent("chineseGetReadStatus");
        }

        public static void chineseGetReads() {
            onEvent("chineseGetReads");
        }

        public static void chineseReportReadQuestion() {
            onEvent("chineseReportReadQuestion");
        }

        public static void chineseResetReadMissionDeadline() {
            onEvent("chineseResetReadMissionDeadline");
        }

        /**
         * The circle trackers record only their id, except circleCreatePost.
         */
        public static void circleAddFavorite() {
            onEvent("circleAddFavorite");
        }

        public static void circleCancelPostLike() {
            onEvent("circleCancelPostLike");
        }

        public static void circleCommentPost() {
            onEvent("circleCommentPost");
        }

        public static void circleCreateLink() {
            onEvent("circleCreateLink");
        }

        /**
         * Sends four pairs. For example, circleCreatePost(1, true, 3, 0) records the map
         * {type="1", hasContent="true", imageCount="3", source="0"}.
         */
        public static void circleCreatePost(int type, boolean hasContent, int imageCount, int source) {
            onEvent("circleCreatePost", "type", type, "hasContent", hasContent, "imageCount", imageCount, "source", source);
        }

        public static void circleDeletePost() {
            onEvent("circleDeletePost");
        }

        public static void circleDeletePostComment() {
            onEvent("circleDeletePostComment");
        }

        public static void circleGetFavorites() {
            onEvent("circleGetFavorites");
        }

        public static void circleGetMyAlbum() {
            onEvent("circleGetMyAlbum");
        }

        public static void circleGetPostDetail() {
            onEvent("circleGetPostDetail");
        }

        public static void circleGetPosts() {
            onEvent("circleGetPosts");
        }

        public static void circleGetTopicPosts() {
            onEvent("circleGetTopicPosts");
        }

        public static void circleGetUserAlbum() {
            onEvent("circleGetUserAlbum");
        }

        public static void circleGetUserPosts() {
            onEvent("circleGetUserPosts");
        }

        public static void circleLikePost() {
            onEvent("circleLikePost");
        }

        public static void circleRemoveFavorite() {
            onEvent("circleRemoveFavorite");
        }

        public static void circleTopDisable() {
            onEvent("circleTopDisable");
        }

        public static void circleTopEnable() {
            onEvent("circleTopEnable");
        }

        public static void circleTopHomework() {
            onEvent("circleTopHomework");
        }

        public static void circleTopNotice() {
            onEvent("circleTopNotice");
        }

        /**
         * The homework trackers are parameterless, apart from homeworkCreateDetailed and the two
         * smart-question events.
         */
        public static void homeworkAddAnnotation() {
            onEvent("homeworkAddAnnotation");
        }

        public static void homeworkAnnotationImage() {
            onEvent("homeworkAnnotationImage");
        }

        public static void homeworkAnnotationVoice() {
            onEvent("homeworkAnnotationVoice");
        }

        /**
         * Sends six pairs, with every value as text. For example, (2, 1, 10, false, true, 3) gives
         * type "2", level "1", questionCount "10", hasPublishDate "false", hasLimitTime "true" and
         * classCount "3".
         */
        public static void homeworkCreateDetailed(int type, int level, int questionCount, boolean hasPublishDate, boolean hasLimitTime, int classCount) {
            onEvent("homeworkCreateDetailed", "type", type, "level", level, "questionCount", questionCount, "hasPublishDate", hasPublishDate, "hasLimitTime", hasLimitTime, "classCount", classCount);
        }

        public static void homeworkDelete() {
            onEvent("homeworkDelete");
        }

        public static void homeworkGetAnnotations() {
            onEvent("homeworkGetAnnotations");
        }

        public static void homeworkGetBookHistory() {
            onEvent("homeworkGetBookHistory");
        }

        public static void homeworkGetBooks() {
            onEvent("homeworkGetBooks");
        }

        public static void homeworkGetClassCompletion() {
            onEvent("homeworkGetClassCompletion");
        }

        public static void homeworkGetClassEarly() {
            onEvent("homeworkGetClassEarly");
        }

        public static void homeworkGetClassFinish() {
            onEvent("homeworkGetClassFinish");
        }

        public static void homeworkGetClassLate() {
            onEvent("homeworkGetClassLate");
        }

        public static void homeworkGetClassMathChapterAccuracy() {
            onEvent("homeworkGetClassMathChapterAccuracy");
        }

        public static void homeworkGetClassMathPointAnalysis() {
            onEvent("homeworkGetClassMathPointAnalysis");
        }

        public static void homeworkGetClassQuestion() {
            onEvent("homeworkGetClassQuestion");
        }

        public static void homeworkGetClassResult() {
            onEvent("homeworkGetClassResult");
        }

        public static void homeworkGetClassScore() {
            onEvent("homeworkGetClassScore");
        }

        public static void homeworkGetClassSlow() {
            onEvent("homeworkGetClassSlow");
        }

        public static void homeworkGetClassTime() {
            onEvent("homeworkGetClassTime");
        }

        public static void homeworkGetMathChapterPoints() {
            onEvent("homeworkGetMathChapterPoints");
        }

        public static void homeworkGetMathPoints() {
            onEvent("homeworkGetMathPoints");
        }

        public static void homeworkGetMathQuestions() {
            onEvent("homeworkGetMathQuestions");
        }

        public static void homeworkGetNotReviewStudents() {
            onEvent("homeworkGetNotReviewStudents");
        }

        public static void homeworkGetPublishList() {
            onEvent("homeworkGetPublishList");
        }

        public static void homeworkGetRecents() {
            onEvent("homeworkGetRecents");
        }

        /**
         * One pair. For example, kindLevel 2 is sent as {kindLevel="2"}.
         */
        public static void homeworkGetSmartMathQuestion(int kindLevel) {
            onEvent("homeworkGetSmartMathQuestion", "kindLevel", kindLevel);
        }

        /**
         * Two pairs. For example, (5, 3) gives {count="5", level="3"}.
         */
        public static void homeworkGetSmartMathQuestions(int count, int level) {
            onEvent("homeworkGetSmartMathQuestions", "count", count, "level", level);
        }

        public static void homeworkGetStudentOverview() {
            onEvent("homeworkGetStudentOverview");
        }

        public static void homeworkGetStudentQuestion() {
            onEvent("homeworkGetStudentQuestion");
        }

        public static void homeworkGetStudentResult() {
            onEvent("homeworkGetStudentResult");
        }

        public static void homeworkGetTaskCount() {
            onEvent("homeworkGetTaskCount");
        }

        public static void homeworkGetTaskList() {
            onEvent("homeworkGetTaskList");
        }

        public static void homeworkGetUnfinishStudents() {
            onEvent("homeworkGetUnfinishStudents");
        }

        public static void homeworkRemindLate() {
            onEvent("homeworkRemindLate");
        }

        public static void homeworkRemindParent() {
            onEvent("homeworkRemindParent");
        }

        public static void homeworkRemindSlow() {
            onEvent("homeworkRemindSlow");
        }

        public static void homeworkReportQuestion() {
            onEvent("homeworkReportQuestion");
        }

        public static void homeworkReviewStudent() {
            onEvent("homeworkReviewStudent");
        }

        public static void homeworkSaveAnnotations() {
            onEvent("homeworkSaveAnnotations");
        }

        public static void homeworkSetClassBook() {
            onEvent("homeworkSetClassBook");
        }

        public static void homeworkSetClassBookProgress() {
            onEvent("homeworkSetClassBookProgress");
        }

        /**
         * The notice trackers are parameterless, apart from the two create events that carry flags
         * and counts.
         */
        public static void noticeCloseNotice() {
            onEvent("noticeCloseNotice");
        }

        /**
         * Booleans become "true" or "false". For example, (false, 4) gives {comment="false",
         * imageCount="4"}.
         */
        public static void noticeCreateNotice(boolean comment, int imageCount) {
            onEvent("noticeCreateNotice", "comment", comment, "imageCount", imageCount);
        }

        /**
         * Four pairs. For example, (true, false, 2, 0) gives comment "true", anonymous "false",
         * selectCount "2" and imageCount "0".
         */
        public static void noticeCreateVote(boolean comment, boolean anonymous, int selectCount, int imageCount) {
            onEvent("noticeCreateVote", "comment", comment, "anonymous", anonymous, "selectCount", selectCount, "imageCount", imageCount);
        }

        public static void noticeDelete() {
            onEvent("noticeDelete");
        }

        public static void noticeGetListByTeacher() {
            onEvent("noticeGetListByTeacher");
        }

        public static void noticeGetNoticeDetail() {
            onEvent("noticeGetNoticeDetail");
        }

        public static void noticeGetRecents() {
            onEvent("noticeGetRecents");
        }

        public static void noticeGetVoteDetail() {
            onEvent("noticeGetVoteDetail");
        }

        /**
         * The resource and system trackers record only their id, except systemRegisterDevice.
         */
        public static void resourceUploadAlbum() {
            onEvent("resourceUploadAlbum");
        }

        public static void resourceUploadAvatar() {
            onEvent("resourceUploadAvatar");
        }

        public static void resourceUploadPhoto() {
            onEvent("resourceUploadPhoto");
        }

        public static void systemCheckUpdate() {
            onEvent("systemCheckUpdate");
        }

        public static void systemFeedback() {
            onEvent("systemFeedback");
        }

        public static void systemGetAnnouncements() {
            onEvent("systemGetAnnouncements");
        }

        public static void systemNotDisturbDisable() {
            onEvent("systemNotDisturbDisable");
        }

        public static void systemNotDisturbEnable() {
            onEvent("systemNotDisturbEnable");
        }

        /**
         * A null channel is still sent, as the text "null", not left out.
         */
        public static void systemRegisterDevice(String channel) {
            onEvent("systemRegisterDevice", "channel", channel);
        }

        /**
         * The user trackers are parameterless, apart from the school and class lookups and
         * userJoinClass.
         */
        public static void userAgreeUser() {
            onEvent("userAgreeUser");
        }

        public static void userBindPhone() {
            onEvent("userBindPhone");
        }

        public static void userChangePassword() {
            onEvent("userChangePassword");
        }

        public static void userClassQrCodeSave() {
            onEvent("userClassQrCodeSave");
        }

        public static void userClassQrCodeShare() {
            onEvent("userClassQrCodeShare");
        }

        public static void userCreateClass() {
            onEvent("userCreateClass");
        }

        public static void userCreateSchool() {
            onEvent("userCreateSchool");
        }

        public static void userGetApplyUsers() {
            onEvent("userGetApplyUsers");
        }

        public static void userGetClassInfo() {
            onEvent("userGetClassInfo");
        }

        public static void userGetClassMemberInfo() {
            onEvent("userGetClassMemberInfo");
        }

        public static void userGetClassMemberStatus() {
            onEvent("userGetClassMemberStatus");
        }

        public static void userGetClassMembers() {
            onEvent("userGetClassMembers");
        }

        /**
         * The int id is sent as text, so schoolId 17 becomes "17".
         */
        public static void userGetClasses(int schoolId) {
            onEvent("userGetClasses", "schoolId", schoolId);
        }

        public static void userGetInformations() {
            onEvent("userGetInformations");
        }

        public static void userGetQuitClasses() {
            onEvent("userGetQuitClasses");
        }

        /**
         * The String id passes through String.valueOf unchanged; null becomes "null".
         */
        public static void userGetSchoolAreas(String cityId) {
            onEvent("userGetSchoolAreas", "cityId", cityId);
        }

        public static void userGetSchoolCities() {
            onEvent("userGetSchoolCities");
        }

        /**
         * Same as userGetSchoolAreas: the id goes in as given, and null becomes the text "null".
         */
        public static void userGetSchools(String areaId) {
            onEvent("userGetSchools", "areaId", areaId);
        }

        public static void userGetUserClasses() {
            onEvent("userGetUserClasses");
        }

        /**
         * The join type goes in as text, for example 1 becomes "1".
         */
        public static void userJoinClass(int type) {
            onEvent("userJoinClass", "type", type);
        }

        public static void userJoinTeacher() {
            onEvent("userJoinTeacher");
        }

        public static void userLogin() {
            onEvent("userLogin");
        }

        public static void userLogout() {
            onEvent("userLogout");
        }

        public static void userPhone() {
            onEvent("userPhone");
        }

        public static void userPraiseStudent() {
            onEvent("userPraiseStudent");
        }

        public static void userQuitClass() {
            onEvent("userQuitClass");
        }

        public static void userReadInformation() {
            onEvent("userReadInformation");
        }

        public static void userRegister() {
            onEvent("userRegister");
        }

        public static void userRejectUser() {
            onEvent("userRejectUser");
        }

        public static void userRemoveMember() {
            onEvent("userRemoveMember");
        }

        public static void userResetPassword() {
            onEvent("userResetPassword");
        }

        public static void userSelfQrCodeSave() {
            onEvent("userSelfQrCodeSave");
        }

        public static void userSelfQrCodeShare() {
            onEvent("userSelfQrCodeShare");
        }

        public static void userSendCaptcha() {
            onEvent("userSendCaptcha");
        }

        public static void userTransferClass() {
            onEvent("userTransferClass");
        }

        public static void userUpdateAlbum() {
            onEvent("userUpdateAlbum");
        }

        public static void userUpdateAvatar() {
            onEvent("userUpdateAvatar");
        }

        public static void userUpdateClassAvatar() {
            onEvent("userUpdateClassAvatar");
        }

        /**
         * The wrong trackers record only their id.
         */
        public static void wrongGetMathPoints() {
            onEvent("wrongGetMathPoints");
        }

        public static void wrongGetMathQuestions() {
            onEvent("wrongGetMathQuestions");
        }
    }
}
