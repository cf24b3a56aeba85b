/*
 * Wraps the teacher app's server API in static methods, grouped by feature area into nested
 * classes. Endpoint URLs are built once, when the class loads, by appending a path string resource
 * to a base URL resource, so the application context must be available before the class is first
 * touched. Each method builds a parameter map with DownloadUtils.newParams, picks headers through
 * getHeaders, and hands the URL, parameters, headers and the caller's callback to
 * DownloadUtils.request. Most methods then record an analytics event. State read at call time
 * comes from TeacherSession (the ticket cookie), AppConfig (device headers) and, for login, the
 * push device token.
 */
package com.torreto.lexue.teacher.api;

import android.text.TextUtils;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.DownloadUtils;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ActivityModel;
import com.torreto.lexue.teacher.model.Annotation;
import com.torreto.lexue.teacher.model.AnnouncementModel;
import com.torreto.lexue.teacher.model.ApplyModel;
import com.torreto.lexue.teacher.model.AreaModel;
import com.torreto.lexue.teacher.model.BookModel;
import com.torreto.lexue.teacher.model.ChapterModel;
import com.torreto.lexue.teacher.model.ChatModel;
import com.torreto.lexue.teacher.model.CityModel;
import com.torreto.lexue.teacher.model.ClassMathChapterAccuracy;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.ClassQuestion;
import com.torreto.lexue.teacher.model.ClassTime;
import com.torreto.lexue.teacher.model.Completion;
import com.torreto.lexue.teacher.model.FavoriteModel;
import com.torreto.lexue.teacher.model.GetClassFinish;
import com.torreto.lexue.teacher.model.GetReadDetail;
import com.torreto.lexue.teacher.model.GetReadMissionResult;
import com.torreto.lexue.teacher.model.GetReadMissionStudentResult;
import com.torreto.lexue.teacher.model.GetReads;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.InformationModel;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.model.PointAnalysis;
import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.PostLikeModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.model.PostNewsModel;
import com.torreto.lexue.teacher.model.PostOverviewModel;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.model.SchoolModel;
import com.torreto.lexue.teacher.model.StudentClass;
import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.model.StudentOverview;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.model.VersionModel;
import com.torreto.lexue.teacher.module.AnalyticsSetup;
import com.torreto.lexue.teacher.module.DeviceRegistration;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

import java.util.List;
import java.util.Map;

/**
 * Holds no instance state: every field is static and the nested classes only group endpoints by
 * area. Callers reach it as DataService.Homework.create(...) and similar, and never need an
 * instance.
 */
public class DataService {

    /**
     * Prefix for the Cookie header value. getHeaders appends the logged-in teacher's ticket to it,
     * so a ticket of abc yields the header value ticket=abc, with nothing added before or after.
     */
    private static final String COOKIE_TICKET = "ticket=";

    /**
     * Charset name passed to truncateToBytes for the three device headers, so their byte-limit
     * arguments are counted in this encoding, where one non-ASCII character can take several
     * bytes.
     */
    private static final String DEFAULT_ENCODER = "UTF-8";

    /**
     * Base URL read from a string resource. It must stay declared above every combineUrl-built
     * constant. Static fields initialise in textual order, and if this were still null when
     * combineUrl ran, new StringBuilder(null) would throw a NullPointerException and fail class
     * initialisation.
     */
    private static final String DATA_SERVICE_BASE = LeXue.getAppContext().getString(R.string.data_service_base);

    /**
     * Each endpoint constant from here on is this base plus a path resource, resolved once at
     * class load. Editing a resource value retargets a request without changing this class. This
     * first group covers account actions: register, login, logout, captcha, teacher join, password
     * change and reset, and phone binding.
     */
    private static final String DATA_SERVICE_USER_REGISTER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_register));

    private static final String DATA_SERVICE_USER_LOGIN = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_login));

    private static final String DATA_SERVICE_USER_LOGOUT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_logout));

    private static final String DATA_SERVICE_USER_CAPTCHA_SEND = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_captcha_send));

    private static final String DATA_SERVICE_USER_TEACHER_JOIN = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_teacher_join));

    private static final String DATA_SERVICE_USER_PASSWORD_CHANGE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_password_change));

    private static final String DATA_SERVICE_USER_PASSWORD_RESET = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_password_reset));

    private static final String DATA_SERVICE_USER_PHONE_BIND = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_phone_bind));

    /**
     * Class-membership endpoints: lookup by class number, joining, listing a school's classes,
     * creating a class, listing members and member details, and accepting or rejecting join
     * applications.
     */
    private static final String DATA_SERVICE_USER_CLASS_INFO = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_info));

    private static final String DATA_SERVICE_USER_CLASS_JOIN = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_join));

    private static final String DATA_SERVICE_USER_CLASSES = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_classes));

    private static final String DATA_SERVICE_USER_CLASS_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_create));

    private static final String DATA_SERVICE_USER_CLASS_MEMBERS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_members));

    private static final String DATA_SERVICE_USER_CLASS_MEMBER_INFO = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_member_info));

    private static final String DATA_SERVICE_USER_CLASS_APPLY_USERS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_users_apply));

    private static final String DATA_SERVICE_USER_CLASS_AGREE_USER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_user_agree));

    private static final String DATA_SERVICE_USER_CLASS_REJECT_USER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_user_reject));

    /**
     * The school directory endpoints form a narrowing chain. getSchoolCities takes no argument,
     * getSchoolAreas takes a city id and getSchools takes an area id, so a picker drills down from
     * city to area to school.
     */
    private static final String DATA_SERVICE_USER_SCHOOL_CITIES = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_school_cities));

    private static final String DATA_SERVICE_USER_SCHOOL_AREAS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_school_areas));

    private static final String DATA_SERVICE_USER_SCHOOLS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_schools));

    private static final String DATA_SERVICE_USER_SCHOOL_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_school_create));

    /**
     * Image update endpoints for the teacher avatar, a class avatar and the album. The matching
     * User.update methods send an already prepared image string, not file data.
     */
    private static final String DATA_SERVICE_USER_AVATAR_UPDATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_avatar_update));

    private static final String DATA_SERVICE_USER_AVATAR_CLASS_UPDATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_avatar_class_update));

    private static final String DATA_SERVICE_USER_ALBUM_UPDATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_album_update));

    /**
     * Endpoints for leaving a class, removing a member, transferring a class, listing own or quit
     * classes, reading information items and praising a student.
     */
    private static final String DATA_SERVICE_USER_CLASS_QUIT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_quit));

    private static final String DATA_SERVICE_USER_CLASS_MEMBER_REMOVE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_member_remove));

    private static final String DATA_SERVICE_USER_CLASS_TRANSFER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_class_transfer));

    private static final String DATA_SERVICE_USER_OWN_CLASSES = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_own_classes));

    private static final String DATA_SERVICE_USER_OWN_CLASSES_QUIT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_own_classes_quit));

    private static final String DATA_SERVICE_USER_INFORMATIONS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_informations));

    private static final String DATA_SERVICE_USER_INFORMATION_READ = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_information_read));

    private static final String DATA_SERVICE_USER_STUDENT_PRAISE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_student_praise));

    private static final String DATA_SERVICE_USER_GET_CLASS_MENBER_STATUS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_get_class_menber_status));

    /**
     * Single-field profile and class update endpoints. Each User.update method sends exactly one
     * field plus, for class fields, the class id.
     */
    private static final String DATA_SERVICE_USER_UP_DATE_REALNAME = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_up_date_real_name));

    private static final String DATA_SERVICE_USER_UP_DATE_GENDER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_up_date_gender));

    private static final String DATA_SERVICE_USER_UP_BIRTH_DATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_up_date_birth_date));

    private static final String DATA_SERVICE_USER_UP_SUBJECT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_up_date_subject));

    private static final String DATA_SERVICE_USER_UP_DATE_CLASS_NAME = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_up_date_class_name));

    private static final String DATA_SERVICE_USER_UP_DATE_CLASS_YEAR = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_up_date_class_year));

    private static final String DATA_SERVICE_USER_UP_DATE_CLASS_INDEX = combineUrl(LeXue.getAppContext().getString(R.string.data_service_user_up_date_class_index));

    /**
     * Circle endpoints: post lists by class, user or topic, post detail, albums, news overview and
     * news, and mutations for posts, comments, likes, links and favourites.
     */
    private static final String DATA_SERVICE_CIRCLE_POSTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_posts));

    private static final String DATA_SERVICE_CIRCLE_POSTS_USER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_posts_user));

    private static final String DATA_SERVICE_CIRCLE_POSTS_TOPIC = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_posts_topic));

    private static final String DATA_SERVICE_CIRCLE_POST_DETAIL = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_detail));

    private static final String DATA_SERVICE_CIRCLE_ALBUM_MY = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_album_my));

    private static final String DATA_SERVICE_CIRCLE_ALBUM_USER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_album_user));
    
    private static final String DATA_SERVICE_CIRCLE_NEWS_OVERVIEW = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_news_overview));
    
    private static final String DATA_SERVICE_CIRCLE_NEWS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_news));

    private static final String DATA_SERVICE_CIRCLE_POST_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_create));

    private static final String DATA_SERVICE_CIRCLE_POST_DELETE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_delete));

    private static final String DATA_SERVICE_CIRCLE_POST_COMMENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_comment));

    private static final String DATA_SERVICE_CIRCLE_POST_COMMENT_DELETE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_comment_delete));

    private static final String DATA_SERVICE_CIRCLE_POST_LIKE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_like));

    private static final String DATA_SERVICE_CIRCLE_POST_LIKE_CANCEL = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_post_like_cancel));

    private static final String DATA_SERVICE_CIRCLE_LINK_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_link_create));

    private static final String DATA_SERVICE_CIRCLE_FAVORITE_ADD = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_favorite_add));

    private static final String DATA_SERVICE_CIRCLE_FAVORITE_REMOVE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_favorite_remove));

    private static final String DATA_SERVICE_CIRCLE_FAVORITES = combineUrl(LeXue.getAppContext().getString(R.string.data_service_circle_favorites));

    /**
     * Homework endpoints: textbooks and class progress, math points and questions, homework
     * creation and lists, per-class statistics, reminders, reviews, reports and annotations.
     */
    private static final String DATA_SERVICE_HOMEWORK_BOOKS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_books));

    private static final String DATA_SERVICE_HOMEWORK_CLASS_BOOK_SET = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_class_book_set));

    private static final String DATA_SERVICE_HOMEWORK_CLASS_BOOK_HISTORY = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_class_book_history));

    private static final String DATA_SERVICE_HOMEWORK_CLASS_BOOK_PROGRESS_SET = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_class_book_progress_set));

    private static final String DATA_SERVICE_HOMEWORK_MATH_POINTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_math_points));

    private static final String DATA_SERVICE_HOMEWORK_MATH_QUESTIONS_SMART = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_math_questions_smart));

    private static final String DATA_SERVICE_HOMEWORK_MATH_QUESTION_SMART = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_math_question_smart));

    private static final String DATA_SERVICE_HOMEWORK_MATH_QUESTIONS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_math_questions));

    private static final String DATA_SERVICE_HOMEWORK_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_create));

    private static final String DATA_SERVICE_HOMEWORK_DELETE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_delete));

    private static final String DATA_SERVICE_HOMEWORK_LIST_PUBLISH = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_list_publish));

    private static final String DATA_SERVICE_HOMEWORK_LIST_TASK = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_list_task));

    private static final String DATA_SERVICE_HOMEWORK_TASK_COUNT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_task_count));

    private static final String DATA_SERVICE_HOMEWORK_RESULT_CLASS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_result_class));

    /**
     * Reads the over_result_class resource; Homework.getClassOverResult is the only method that
     * requests it.
     */
    private static final String DATA_SERVICE_HOMEWORK_NEW_RESULT_CLASS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_over_result_class));

    private static final String DATA_SERVICE_HOMEWORK_GET_CLASS_TIME = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_class_time));

    private static final String DATA_SERVICE_HOMEWORK_GET_CLASS_COMPLETION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_class_completion));

    private static final String DATA_SERVICE_HOMEWORK_GET_CLASS_QUESTION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_class_question));

    private static final String DATA_SERVICE_HOMEWORK_GET_CLASS_OVERVIEW = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_class_overview));

    private static final String DATA_SERVICE_HOMEWORK_GET_STUDENT_QUESTION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_student_question));

    /**
     * Reads the get_class_score resource; Homework.getClassScore is the only method that requests
     * it.
     */
    private static final String DATA_SERVICE_HOMEWORK_GET_CLASS_STORE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_class_score));

    private static final String DATA_SERVICE_HOMEWORK_GET_CLASS_FINISH = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_class_finish));

    private static final String DATA_SERVICE_HOMEWORK_GET_CLASS_LATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_class_late));

    private static final String DATA_SERVICE_HOMEWORK_GET_CLASS_EARLY = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_class_early));

    private static final String DATA_SERVICE_HOMEWORK_GET_CLASS_SLOW = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_class_slow));

    private static final String DATA_SERVICE_HOMEWORK_REMIND_LATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_remind_late));

    private static final String DATA_SERVICE_HOMEWORK_REMIND_EARLY = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_remind_early));

    private static final String DATA_SERVICE_HOMEWORK_REMIND_SLOW = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_remind_slow));

    private static final String DATA_SERVICE_HOMEWORK_REPOTT_QUESTION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_report_question));

    /**
     * Math chapter analytics endpoints: accuracy, points and per-point analysis, each keyed by a
     * class id sent from the Homework methods below.
     */
    private static final String DATA_SERVICE_HOMEWORK_GET_MATH_CHAPTER_ACCURACY = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_math_chapter_accuracy));

    private static final String DATA_SERVICE_HOMEWORK_GET_MATH_CHAPTER_POINTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_math_chapter_points));

    private static final String DATA_SERVICE_HOMEWORK_GET_MATH_CHAPTER_POINTS_ANALYSIS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_math_chapter_points_analysis));

    private static final String DATA_SERVICE_HOMEWORK_RESULT_STUDENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_result_student));

    private static final String DATA_SERVICE_HOMEWORK_STUDENTS_UNFINISH = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_students_unfinish));

    private static final String DATA_SERVICE_HOMEWORK_STUDENTS_NOT_REVIEW = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_students_not_review));

    private static final String DATA_SERVICE_HOMEWORK_STUDENT_REVIEW = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_student_review));

    private static final String DATA_SERVICE_HOMEWORK_RECENTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_recents));

    private static final String DATA_SERVICE_HOMEWORK_REMIND_PARENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_remind_parent));

    private static final String DATA_SERVICE_HOMEWORK_ADD_ANNOTATION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_add_annotation));

    private static final String DATA_SERVICE_HOMEWORK_GET_ANNOTATION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_annotation));

    private static final String DATA_SERVICE_HOMEWORK_SAVE_ANNOTATIONS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_save_annotation));

    private static final String DATA_SERVICE_HOMEWORK_GET_CLASS_CONTENT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_homework_get_class_content));

    /**
     * Chinese reading endpoints: reading texts and details, class reading status, and reading
     * missions with their results, stages, wrong answers, reports, deadlines and extra students.
     */
    private static final String DATA_SERVICE_CHINESE_GET_READS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_reads));

    private static final String DATA_SERVICE_CHINESE_GET_READ_DETAIL = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_detail));

    private static final String DATA_SERVICE_CHINESE_GET_READ_STATUS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_status));

    private static final String DATA_SERVICE_CHINESE_CREATE_READ_MISSION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_create_read_mission));

    private static final String DATA_SERVICE_CHINESE_GET_READ_MISSIONS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_missions));

    private static final String DATA_SERVICE_CHINESE_GET_READ_MISSION_RESULT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_mission_result));

    private static final String DATA_SERVICE_CHINESE_GET_READ_MISSION_STUDENT_RESULT = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_mission_student_result));

    private static final String DATA_SERVICE_CHINESE_DELETE_READ_MISSION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_delete_read_mission));

    private static final String DATA_SERVICE_CHINESE_GET_READ_MISSION_STUDENT_WRONG = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_mission_student_wrong));

    private static final String DATA_SERVICE_CHINESE_GET_READ_MISSION_STAGE_STATUS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_mission_stage_status));

    private static final String DATA_SERVICE_CHINESE_REPORT_READ_QUETION = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_report_read_question));

    private static final String DATA_SERVICE_CHINESE_RESET_READ_MISSION_DEADLINE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_reset_read_mission_deadline));

    private static final String DATA_SERVICE_CHINESE_GET_READ_MISSION_EXCLUDED = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_get_read_mission_excluded));

    private static final String DATA_SERVICE_CHINESE_ADD_READ_MISSION_STUDNET = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chinese_add_read_mission_stutent));

    /**
     * Wrong-question endpoints for math, requested only by the Wrong nested class.
     */
    private static final String DATA_SERVICE_WRONG_MATH_POINTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_wrong_math_points));

    private static final String DATA_SERVICE_WRONG_MATH_QUESTIONS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_wrong_math_questions));

    private static final String DATA_SERVICE_WRONG_MATH_HISTORY_BOOKS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_wrong_math_book_history));

    /**
     * Notice endpoints. Normal notices and votes have separate create and detail endpoints but
     * share the delete and recents endpoints.
     */
    private static final String DATA_SERVICE_NOTICE_LIST_TEACHER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_list_teacher));

    private static final String DATA_SERVICE_NOTICE_NORMAL_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_normal_create));

    private static final String DATA_SERVICE_NOTICE_NORMAL_DETAIL = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_normal_detail));

    private static final String DATA_SERVICE_NOTICE_NORMAL_CLOSE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_normal_close));

    private static final String DATA_SERVICE_NOTICE_VOTE_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_vote_create));

    private static final String DATA_SERVICE_NOTICE_VOTE_DETAIL = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_vote_detail));

    private static final String DATA_SERVICE_NOTICE_DELETE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_delete));

    private static final String DATA_SERVICE_NOTICE_RECENTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_notice_recents));

    /**
     * Chat endpoints: create a chat with a user in a class, and fetch several users' profiles at
     * once.
     */
    private static final String DATA_SERVICE_CHAT_CREATE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chat_create));

    private static final String DATA_SERVICE_CHAT_USERS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_chat_users));

    private static final String DATA_SERVICE_ACTIVITY_LIST = combineUrl(LeXue.getAppContext().getString(R.string.data_service_activity_list));

    /**
     * Upload endpoints. The Resource methods that call them expect a string result through
     * ApiStringResultCallback.
     */
    private static final String DATA_SERVICE_RESOURCE_UPLOAD_AVATAR = combineUrl(LeXue.getAppContext().getString(R.string.data_service_resource_upload_avatar));

    private static final String DATA_SERVICE_RESOURCE_UPLOAD_ALBUM = combineUrl(LeXue.getAppContext().getString(R.string.data_service_resource_upload_album));

    private static final String DATA_SERVICE_RESOURCE_UPLOAD_PHOTO = combineUrl(LeXue.getAppContext().getString(R.string.data_service_resource_upload_photo));

    private static final String DATA_SERVICE_RESOURCE_UPLOAD_VOICE = combineUrl(LeXue.getAppContext().getString(R.string.data_service_resource_upload_voice));

    /**
     * System endpoints: announcements, update check, device registration and feedback.
     */
    private static final String DATA_SERVICE_SYSTEM_ANNOUNCEMENTS = combineUrl(LeXue.getAppContext().getString(R.string.data_service_system_announcements));

    private static final String DATA_SERVICE_SYSTEM_UPDATE_CHECK = combineUrl(LeXue.getAppContext().getString(R.string.data_service_system_update_check));

    private static final String DATA_SERVICE_SYSTEM_DEVICE_REGISTER = combineUrl(LeXue.getAppContext().getString(R.string.data_service_system_device_register));

    private static final String DATA_SERVICE_SYSTEM_FEEDBACK = combineUrl(LeXue.getAppContext().getString(R.string.data_service_system_feedback));

    /**
     * Joins base and path with no separator handling, so the resources must carry any slash
     * themselves: a base ending in a slash plus a path without a leading one gives a single slash
     * between them, while two slashes or none pass through unchanged. Runs only during static
     * initialisation.
     */
    private static String combineUrl(String path) {
        return new StringBuilder(DATA_SERVICE_BASE).append(path).toString();
    }

    /**
     * Builds the header map for one request. Every call in this class passes one of two
     * combinations. (true, false) is used for ticket-authenticated calls, and (false, true) for
     * calls made before login or about the device: register, login, captcha, password reset,
     * update check and device registration.
     */
    private static Map<String, String> getHeaders(boolean includeTicket, boolean includeDeviceInfo) {
        final DownloadUtils.RequestParams params = DownloadUtils.newParams();
        // Checking the login state guards getTeacher(), whose ticket is read next. A logged-out
        // caller of an authenticated method therefore sends no Cookie header at all instead of
        // failing here.
        if (includeTicket && TeacherSession.isLoggedIn()) {
            params.add("Cookie", COOKIE_TICKET.concat(TeacherSession.getTeacher().getTicket()));
        }
        if (includeDeviceInfo) {
            // Device model, OS version and app version go through truncateToBytes with UTF-8 and
            // byte-limit arguments of 100, 20 and 20. Platform, client type and client kind are
            // added from AppConfig as they are.
            String deviceModel = PasswordEncoder.truncateToBytes(AppConfig.DEVICE_MODEL, DEFAULT_ENCODER, 100);
            String osVersion = PasswordEncoder.truncateToBytes(AppConfig.OS_VERSION, DEFAULT_ENCODER, 20);
            String appVersion = PasswordEncoder.truncateToBytes(AppConfig.VERSION_NAME, DEFAULT_ENCODER, 20);
            params.add("Device-Platform", AppConfig.DEVICE_PLATFORM).add("Deivce-Model", deviceModel)
                    .add("Device-Version", osVersion).add("Client-Type", AppConfig.CLIENT_TYPE)
                    .add("Client-Version", appVersion).add("Client-Kind", AppConfig.CLIENT_KIND);
        }

        // Converts the collected name/value pairs into the map that DownloadUtils.request sends as
        // headers. With neither flag set, or with only includeTicket while logged out, no header
        // pair has been added.
        return params.build();
    }

    /**
     * Activity list access.
     */
    public static class Activity {

        /**
         * Sends null parameters, so only the URL and ticket cookie identify the request. The
         * analytics event is recorded right after the request is handed off and does not depend on
         * the response.
         */
        public static void getList(ApiModelResultCallback<ApiResult, List<ActivityModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_ACTIVITY_LIST, null, getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.activityGetList();
        }
    }

    /**
     * Chat helpers. The callback receives the parsed model.
     */
    public static class Chat {

        /**
         * Sends userId and classId. The callback gets a ChatModel for that user within that class.
         */
        public static void create(int userId, int classId, ApiModelResultCallback<ApiResult, ChatModel> callback) {
            DownloadUtils.request(DATA_SERVICE_CHAT_CREATE, DownloadUtils.newParams().add("userId", userId)
                    .add("classId", classId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chatGetUserInfo();
        }

        /**
         * userIds is sent as one ids string. Splitting or joining several ids is up to the caller
         * and the server; nothing is parsed here.
         */
        public static void getUsers(String userIds, ApiModelResultCallback<ApiResult, List<UserModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CHAT_USERS, DownloadUtils.newParams().add("ids", userIds).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chatGetUsers();
        }
    }

    /**
     * Chinese reading APIs. Several methods send arguments under wire keys that differ from their
     * Java parameter names, so the order of add calls in each builder, not the parameter name,
     * decides what the server receives.
     */
    public static class Chinese {

        /**
         * Sends grade, keyword, skip and size in that order. keyword is added as given, null or
         * empty included, so any handling of a missing keyword is left to DownloadUtils and the
         * server. The outer result is ApiListResult.
         */
        public static void getReads(int grade, String keyword, int skip, int size,
                ApiModelResultCallback<ApiListResult, List<GetReads>> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_GET_READS, DownloadUtils.newParams().add("grade", grade)
                    .add("keyword", keyword).add("skip", skip).add("size", size).build()
                    , getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseGetReads();
        }

        /**
         * Fetches one reading text by id into a GetReadDetail.
         */
        public static void getReadDetail(int id, ApiModelResultCallback<ApiResult, GetReadDetail> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_GET_READ_DETAIL, DownloadUtils.newParams().add("id", id).build()
                    , getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseGetReadDetail();
        }

        /**
         * classId stays a string and is sent unparsed. The int argument goes out under the key
         * verId, and the class list comes back as ClassModel entries.
         */
        public static void GetReadStatus(String classId, int id,
                ApiModelResultCallback<ApiListResult, List<ClassModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_GET_READ_STATUS,
                    DownloadUtils.newParams().add("classId", classId).add("verId", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseGetReadStatus();
        }

        /**
         * Sends classId, verId, deadline and name. The deadline string is passed through without
         * parsing or validation, so its format must match what the server expects.
         */
        public static void createReadMission(String classId, int verId, String name, String deadline,
                ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_CREATE_READ_MISSION, DownloadUtils.newParams()
                    .add("classId", classId).add("verId", verId).add("deadline", deadline)
                    .add("name", name).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseCreateReadMission();
        }

        /**
         * The three ints are sent by position, as id, skip and size in that order. The callback
         * gets the missions as GetReads entries inside an ApiListResult.
         */
        public static void getReadMissions(int skip, int size, int grade,
                ApiModelResultCallback<ApiListResult, List<GetReads>> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_GET_READ_MISSIONS, DownloadUtils.newParams().add("id", skip).add("skip", size).add("size", grade).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseGetReadMissions();
        }

        /**
         * Loads the whole result of one reading mission into a GetReadMissionResult.
         */
        public static void getReadMissionResult(int id, ApiModelResultCallback<ApiResult, GetReadMissionResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_GET_READ_MISSION_RESULT, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseGetReadMissionResult();
        }

        /**
         * The first argument goes out as missionId and the second, named classId here, as
         * studentId.
         */
        public static void getReadMissionStudentResult(int id, int classId,
                ApiModelResultCallback<ApiResult, GetReadMissionStudentResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_GET_READ_MISSION_STUDENT_RESULT, DownloadUtils.newParams().add("missionId", id).add("studentId", classId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseGetReadMissionStudentResult();
        }

        /**
         * Delete uses an integer result callback, as do Homework.delete, Notice.delete and the
         * Homework remind and report methods.
         */
        public static void deleteReadMission(int id, ApiIntegerResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_DELETE_READ_MISSION, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseDeleteReadMission();
        }

        /**
         * By position: id as missionId, classId as studentId and chapterId as ability. The wrong
         * answers come back as QuestionModel entries.
         */
        public static void getReadMissionStudentWrong(int id, int classId, int chapterId,
                ApiModelResultCallback<ApiListResult, List<QuestionModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_GET_READ_MISSION_STUDENT_WRONG,
                    DownloadUtils.newParams().add("missionId", id).add("studentId", classId).add("ability", chapterId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseGetReadMissionStudentWrong();
        }

        /**
         * id goes out as missionId and the parameter named missionId as stageIndex. The students
         * for that stage come back as StudentModel entries.
         */
        public static void GetReadMissionStageStatus(int id, int missionId,
                ApiModelResultCallback<ApiListResult, List<StudentModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_GET_READ_MISSION_STAGE_STATUS,
                    DownloadUtils.newParams().add("missionId", id).add("stageIndex", missionId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseGetReadMissionStageStatus();
        }

        /**
         * Sends missionId, then skip under questionId and the size string under description.
         */
        public static void reportReadQuestion(int missionId, int skip, String size,
                ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_REPORT_READ_QUETION, DownloadUtils.newParams()
                    .add("missionId", missionId).add("questionId", skip).add("description", size)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseReportReadQuestion();
        }

        /**
         * id identifies the mission. The string parameter named missionId is sent as the new
         * deadline.
         */
        public static void resetReadMissionDeadline(int id, String missionId,
                ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_RESET_READ_MISSION_DEADLINE, DownloadUtils.newParams()
                    .add("id", id).add("deadline", missionId).build(), getHeaders(true, false),
                    callback);
            AnalyticsSetup.EventTracker.chineseResetReadMissionDeadline();
        }

        /**
         * The single int, named keyword here, is sent as id. The response lists UserModel entries.
         */
        public static void getReadMissionExcluded(int keyword,
                ApiModelResultCallback<ApiListResult, List<UserModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_GET_READ_MISSION_EXCLUDED,
                    DownloadUtils.newParams().add("id", keyword).build(), getHeaders(true, false),
                    callback);
            AnalyticsSetup.EventTracker.chineseGetReadMissionExcluded();
        }

        /**
         * id goes out as missionId and the string named missionId as studentIds. That one string
         * carries however many students the caller encoded in it.
         */
        public static void addReadMissionStudent(int id, String missionId,
                ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CHINESE_ADD_READ_MISSION_STUDNET, DownloadUtils
                    .newParams().add("missionId", id).add("studentIds", missionId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.chineseAddReadMissionStudent();
        }
    }

    /**
     * Circle feed APIs for posts, albums, news, comments, likes, links and favourites.
     */
    public static class Circle {

        /**
         * Sends id, skip and size. The posts arrive as PostModel entries in an ApiListResult.
         */
        public static void getPosts(int id, int skip, int size,
                                    ApiModelResultCallback<ApiListResult, List<PostModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_POSTS, DownloadUtils.newParams().add("id", id).add("skip", skip)
                    .add("size", size).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleGetPosts();
        }

        /**
         * Loads a single post by id into a PostModel.
         */
        public static void getPostDetail(int id, ApiModelResultCallback<ApiResult, PostModel> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_POST_DETAIL, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleGetPostDetail();
        }

        /**
         * By position: id as classId, classId as userId, then skip and size.
         */
        public static void getUserPosts(int id, int classId, int skip, int size,
                                        ApiModelResultCallback<ApiListResult, List<PostModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_POSTS_USER, DownloadUtils.newParams()
                    .add("classId", id).add("userId", classId).add("skip", skip).add("size", size)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleGetUserPosts();
        }

        /**
         * The string parameter named classId is sent as topic. id, skip and size go out under
         * their own names.
         */
        public static void getTopicPosts(int id, String classId, int skip, int size,
                                         ApiModelResultCallback<ApiListResult, List<PostModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_POSTS_TOPIC, DownloadUtils.newParams().add("id", id)
                    .add("topic", classId).add("skip", skip).add("size", size).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleGetTopicPosts();
        }

        /**
         * Sends only the paging values. The ticket cookie from getHeaders is the only identity
         * attached to this request.
         */
        public static void getMyAlbum(int skip, int size, ApiModelResultCallback<ApiListResult, List<PostModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_ALBUM_MY, DownloadUtils.newParams().add("skip", skip)
                    .add("size", size).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleGetMyAlbum();
        }

        /**
         * The outer result type here is UserAlbumResult, not ApiListResult, so a caller's callback
         * must be declared with that type. id goes out as userId.
         */
        public static void getUserAlbum(int id, int classId, int skip, int size,
                ApiModelResultCallback<UserAlbumResult, List<PostModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_ALBUM_USER, DownloadUtils.newParams().add("userId", id)
                    .add("classId", classId).add("skip", skip).add("size", size).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleGetUserAlbum();
        }
        
        /**
         * classId is sent as id and the reply parses into one PostOverviewModel.
         */
        public static void getNewsOverview(int classId, ApiModelResultCallback<ApiResult, PostOverviewModel> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_NEWS_OVERVIEW, 
                    DownloadUtils.newParams().add("id", classId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleGetUserAlbum();
        }
        
        /**
         * Sends the class id as id, with the start and end dates as strings in whatever format the
         * caller built, plus size.
         */
        public static void getNews(int classId, String startDate, String endDate, int size, 
                ApiModelResultCallback<ApiResult, List<PostNewsModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_NEWS, 
                    DownloadUtils.newParams()
                        .add("id", classId)
                        .add("startDate", startDate)
                        .add("endDate", endDate)
                        .add("size", size)
                        .build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleGetUserAlbum();
        }

        /**
         * Sends classId, content, type, image and a linkId value. The analytics event receives
         * type, whether content is non-empty (TextUtils.isEmpty treats null and empty alike),
         * linkId and userId. userId is not put into the request parameters.
         */
        public static void createPost(int classId, String content, int type, String image, int voiceDuration, int linkId, int userId,
                ApiResultCallback<ApiResult> callback) {
            DownloadUtils
                    .request(DATA_SERVICE_CIRCLE_POST_CREATE, DownloadUtils.newParams().add("classId", classId)
                            .add("content", content).add("type", type).add("image", image).add("linkId", voiceDuration)
                            .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleCreatePost(type, !TextUtils.isEmpty(content), linkId, userId);
        }

        /**
         * Deletes a post by id. The callback receives only the plain result.
         */
        public static void deletePost(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_POST_DELETE, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleDeletePost();
        }

        /**
         * id goes out as postId and classId as userId. The created comment comes back as a
         * PostCommentModel.
         */
        public static void commentPost(int id, int classId, String content,
                                       ApiModelResultCallback<ApiResult, PostCommentModel> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_POST_COMMENT, DownloadUtils.newParams().add("postId", id)
                    .add("userId", classId).add("content", content).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleCommentPost();
        }

        /**
         * Deletes a single comment by its own id, not by post id.
         */
        public static void deletePostComment(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_POST_COMMENT_DELETE, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleDeletePostComment();
        }

        /**
         * Likes a post and returns a PostLikeModel. cancelPostLike below returns only the plain
         * result.
         */
        public static void likePost(int id, ApiModelResultCallback<ApiResult, PostLikeModel> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_POST_LIKE, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleLikePost();
        }

        /**
         * Cancels a like by the same id that likePost sends.
         */
        public static void cancelPostLike(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_POST_LIKE_CANCEL, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleCancelPostLike();
        }

        /**
         * Creates a link from a title and URL and returns the stored LinkModel.
         */
        public static void createLink(String title, String url, ApiModelResultCallback<ApiResult, LinkModel> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_LINK_CREATE, DownloadUtils.newParams().add("title", title)
                    .add("url", url).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleCreateLink();
        }

        /**
         * id goes out as linkId and classId as userId.
         */
        public static void addFavorite(int id, int classId, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_FAVORITE_ADD, DownloadUtils.newParams().add("linkId", id)
                    .add("userId", classId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleAddFavorite();
        }

        /**
         * Removes a favourite by a single id.
         */
        public static void removeFavorite(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_FAVORITE_REMOVE, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleRemoveFavorite();
        }

        /**
         * Pages through favourites with skip and size. No user id is sent, so the ticket cookie is
         * the only identity attached.
         */
        public static void getFavorites(int skip, int size,
                                        ApiModelResultCallback<ApiListResult, List<FavoriteModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_CIRCLE_FAVORITES, DownloadUtils.newParams().add("skip", skip)
                    .add("size", size).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.circleGetFavorites();
        }
    }

    /**
     * Homework APIs: textbooks, question selection, homework creation and lists, class and student
     * statistics, reminders, reviews and annotations. As in Chinese, several Java parameter names
     * differ from the wire keys they fill.
     */
    public static class Homework {

        /**
         * The int named grade is sent under the key subject.
         */
        public static void getBooks(int grade, ApiModelResultCallback<ApiResult, List<BookModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_BOOKS, DownloadUtils.newParams().add("subject", grade).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetBooks();
        }

        /**
         * Sends classId, bookId, bookIndex and subject under their own names.
         */
        public static void setClassBook(int classId, int bookId, int bookIndex, int subject,
                                        ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_CLASS_BOOK_SET, DownloadUtils.newParams().add("classId", classId)
                    .add("bookId", bookId).add("bookIndex", bookIndex).add("subject", subject).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkSetClassBook();
        }

        /**
         * pageIndex is sent as bookProgress, together with classId and subject.
         */
        public static void setClassBookProgress(int classId, int pageIndex, int subject, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_CLASS_BOOK_PROGRESS_SET, DownloadUtils.newParams()
                    .add("classId", classId).add("bookProgress", pageIndex).add("subject", subject)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkSetClassBookProgress();
        }

        /**
         * id goes out as id and verId under the key subject.
         */
        public static void getClassBookHistory(int id, int verId, ApiModelResultCallback<ApiListResult,
                List<BookModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_CLASS_BOOK_HISTORY, DownloadUtils.newParams().add("id", id)
                    .add("subject", verId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetBookHistory();
        }

        /**
         * The class id is sent as id. The chapters come back as ChapterModel entries in a plain
         * ApiResult.
         */
        public static void getMathPoints(int classId, ApiModelResultCallback<ApiResult, List<ChapterModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_MATH_POINTS, DownloadUtils.newParams().add("id", classId)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetMathPoints();
        }

        /**
         * questionIds is one pre-joined string sent as ids. count and level go to the server and
         * are also passed to the analytics event.
         */
        public static void getSmartMathQuestions(String questionIds, int count, int level,
                                                 ApiModelResultCallback<ApiResult, List<HomeworkModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_MATH_QUESTIONS_SMART,
                    DownloadUtils.newParams().add("ids", questionIds).add("count", count).add("level", level).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetSmartMathQuestions(count, level);
        }

        /**
         * questionKind is not sent to the server. It only feeds the analytics code.
         */
        public static void getSmartMathQuestion(int pointId, String questionIds, int questionLevel, int questionKind,
                                                ApiModelResultCallback<ApiResult, QuestionModel> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_MATH_QUESTION_SMART,
                    DownloadUtils.newParams().add("pointId", pointId).add("questionIds", questionIds)
                            .add("questionLevel", questionLevel).build(), getHeaders(true, false), callback);
            // The code is questionKind * 10 + questionLevel: kind 2 with level 3 gives 23.
            // Different pairs stay distinct only while questionLevel stays between 0 and 9; kind 1
            // with level 13 would also give 23.
            AnalyticsSetup.EventTracker.homeworkGetSmartMathQuestion(questionKind * 10 + questionLevel);
        }

        /**
         * pointId is sent as id, with skip and size for the question list.
         */
        public static void getMathQuestions(int pointId, int skip, int size,
                                            ApiModelResultCallback<ApiListResult, List<QuestionModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_MATH_QUESTIONS, DownloadUtils.newParams().add("id", pointId)
                    .add("skip", skip).add("size", size).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetMathQuestions();
        }

        /**
         * classId, studentIds and questionIds are pre-built strings sent as they are. type goes
         * only to the analytics event, not to the server.
         */
        public static void create(String classId, String name, String publishDate, String limitTime, String studentIds, String questionIds, int subject,
                int level, int type, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_CREATE,
                    DownloadUtils.newParams().add("classId", classId).add("name", name).add("publishDate", publishDate).add("limitTime", limitTime)
                            .add("studentIds", studentIds).add("questionIds", questionIds).add("subject", subject).add("level", level)
                            .build(), getHeaders(true, false), callback);
            // Counts for analytics come from splitting the strings. questionIds 12,15,20 counts 3
            // and classId 4|7 counts 2 (the pipe is escaped because split takes a regex), while
            // null or empty counts 0. Since split drops trailing empty strings, 1,2, still counts
            // 2. The two booleans say whether publishDate and limitTime were given.
            AnalyticsSetup.EventTracker.homeworkCreateDetailed(type, level,
                    TextUtils.isEmpty(questionIds) ? 0 : questionIds.split(",").length,
                    !TextUtils.isEmpty(publishDate), !TextUtils.isEmpty(limitTime),
                    TextUtils.isEmpty(classId) ? 0 : classId.split("\\|").length);
        }

        /**
         * Deletes homework by id with an integer result callback.
         */
        public static void delete(int id, ApiIntegerResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_DELETE, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkDelete();
        }

        /**
         * The three ints are sent by position, as id, skip and size in that order.
         */
        public static void getPublishList(int skip, int size, int keyword,
                                          ApiModelResultCallback<ApiListResult, List<HomeworkModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_LIST_PUBLISH,
                    DownloadUtils.newParams().add("id", skip).add("skip", size).add("size", keyword).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetPublishList();
        }

        /**
         * Same positional mapping as getPublishList, against the task-list endpoint.
         */
        public static void getTaskList(int skip, int size, int keyword,
                                       ApiModelResultCallback<ApiListResult, List<HomeworkModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_LIST_TASK,
                    DownloadUtils.newParams().add("id", skip).add("skip", size).add("size", keyword).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetTaskList();
        }

        /**
         * Integer result callback typed with ApiListResult as the outer result, unlike the
         * ApiResult used by the delete methods.
         */
        public static void getTaskCount(int id, ApiIntegerResultCallback<ApiListResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_TASK_COUNT, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetTaskCount();
        }

        /**
         * The class id is sent as id; the result is a single HomeworkModel.
         */
        public static void getClassResult(int classId, ApiModelResultCallback<ApiResult, HomeworkModel> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_RESULT_CLASS, DownloadUtils.newParams().add("id", classId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassResult();
        }

        /**
         * Same request shape as getClassResult, against the over-result endpoint, and it records
         * the same analytics event.
         */
        public static void getClassOverResult(int classId, ApiModelResultCallback<ApiResult, HomeworkModel> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_NEW_RESULT_CLASS, DownloadUtils.newParams().add("id", classId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassResult();
        }

        /**
         * Sends the id and parses the reply into a Completion.
         */
        public static void getClassCompletion(int id,
                                              ApiModelResultCallback<ApiResult, Completion> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_CLASS_COMPLETION, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassCompletion();
        }

        /**
         * Sends the id and parses the reply into a ClassTime.
         */
        public static void getClassTime(int id,
                                        ApiModelResultCallback<ApiResult, ClassTime> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_CLASS_TIME, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassTime();
        }

        /**
         * The first argument goes out as homeworkId and the second as questionId.
         */
        public static void getClassQuestion(int classId, int id,
                                            ApiModelResultCallback<ApiResult, ClassQuestion> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_CLASS_QUESTION,
                    DownloadUtils.newParams().add("homeworkId", classId).add("questionId", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassQuestion();
        }

        /**
         * The first argument goes out as homeworkId and the second as studentId.
         */
        public static void getStudentOverview(int studentId, int classId,
                ApiModelResultCallback<ApiResult, StudentOverview> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_CLASS_OVERVIEW,
                    DownloadUtils.newParams().add("homeworkId", studentId).add("studentId", classId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetStudentOverview();
        }

        /**
         * paperid is sent under questionId, between homeworkId and studentId.
         */
        public static void getStudentQuestion(int homeworkId, int paperid, int studentId,
                                              ApiModelResultCallback<ApiResult, QuestionModel> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_STUDENT_QUESTION,
                    DownloadUtils.newParams().add("homeworkId", homeworkId).add("questionId", paperid).add("studentId", studentId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetStudentQuestion();
        }

        /**
         * Sends an id; the scores come back as StudentClass entries.
         */
        public static void getClassScore(int id,
                                         ApiModelResultCallback<ApiResult, List<StudentClass>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_CLASS_STORE, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassScore();
        }

        /**
         * Sends an id and parses the reply into one GetClassFinish.
         */
        public static void getClassFinish(int id,
                                          ApiModelResultCallback<ApiResult, GetClassFinish> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_CLASS_FINISH, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassFinish();
        }

        /**
         * The late, early and slow lists share this shape: one id in, StudentClass entries out.
         */
        public static void getClassLate(int id,
                                        ApiModelResultCallback<ApiResult,
                                                List<StudentClass>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_CLASS_LATE, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassLate();
        }

        /**
         * Early-finisher list, same request shape as getClassLate.
         */
        public static void getClassEarly(int id,
                                         ApiModelResultCallback<ApiResult, List<StudentClass>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_CLASS_EARLY, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassEarly();
        }

        /**
         * Slow-student list, same request shape as getClassLate.
         */
        public static void getClassSlow(int id,
                                        ApiModelResultCallback<ApiResult, List<StudentClass>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_CLASS_SLOW, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassSlow();
        }

        /**
         * count is sent as times. The other two remind methods below send the same keys to their
         * own endpoints.
         */
        public static void remindLate(int studentId, int classId, int count,
                                      ApiIntegerResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_REMIND_LATE,
                    DownloadUtils.newParams().add("studentId", studentId).add("classId", classId).add("times", count).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkRemindLate();
        }

        /**
         * Same parameter keys as remindLate, sent to the early-reminder endpoint.
         */
        public static void remindEarly(int studentId, int classId, int count,
                                       ApiIntegerResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_REMIND_EARLY,
                    DownloadUtils.newParams().add("studentId", studentId).add("classId", classId).add("times", count).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkRemindSlow();
        }

        /**
         * Same parameter keys as remindLate, sent to the slow-reminder endpoint.
         */
        public static void remindSlow(int studentId, int classId, int count,
                                      ApiIntegerResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_REMIND_SLOW,
                    DownloadUtils.newParams().add("studentId", studentId).add("classId", classId).add("times", count).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkRemindSlow();
        }

        /**
         * By position: studentId as homeworkId, classId as questionId, queryForum as type and
         * queryInfo as description.
         */
        public static void reportQuestion(int studentId, int classId, String queryForum, String queryInfo,
                                          ApiIntegerResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_REPOTT_QUESTION,
                    DownloadUtils.newParams().add("homeworkId", studentId).add("questionId", classId)
                            .add("type", queryForum).add("description", queryInfo).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkReportQuestion();
        }

        /**
         * The class id is sent as id and the reply parses into one ClassMathChapterAccuracy.
         */
        public static void getClassMathChapterAccuracy(int classId,
                                                       ApiModelResultCallback<ApiResult, ClassMathChapterAccuracy> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_MATH_CHAPTER_ACCURACY,
                    DownloadUtils.newParams().add("id", classId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassMathChapterAccuracy();
        }

        /**
         * The class id is sent as id; the reply is a single ChapterModel rather than a list.
         */
        public static void getClassMathChapterPoints(int classId,
                                                     ApiModelResultCallback<ApiResult, ChapterModel> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_MATH_CHAPTER_POINTS,
                    DownloadUtils.newParams().add("id", classId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetMathChapterPoints();
        }

        /**
         * chapterId is sent as pointId, next to classId.
         */
        public static void getClassMathChapterPointsAnalysis(int classId, int chapterId,
                                                             ApiModelResultCallback<ApiResult, PointAnalysis> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_MATH_CHAPTER_POINTS_ANALYSIS,
                    DownloadUtils.newParams().add("classId", classId).add("pointId", chapterId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetClassMathPointAnalysis();
        }

        /**
         * studentId is sent as homeworkId and classId as studentId.
         */
        public static void getStudentResult(int studentId, int classId,
                ApiModelResultCallback<ApiResult, HomeworkModel> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_RESULT_STUDENT,
                    DownloadUtils.newParams().add("homeworkId", studentId).add("studentId", classId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetStudentResult();
        }

        /**
         * Students who have not finished, keyed by a single id.
         */
        public static void getUnfinishStudents(int id,
                ApiModelResultCallback<ApiResult, List<StudentModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_STUDENTS_UNFINISH, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetUnfinishStudents();
        }

        /**
         * Students not yet reviewed, keyed by a single id.
         */
        public static void getNotReviewStudents(int id,
                ApiModelResultCallback<ApiResult, List<StudentModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_STUDENTS_NOT_REVIEW, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetNotReviewStudents();
        }

        /**
         * By position: id as homeworkId, classId as studentIds, homeworkId as content and userId
         * as level.
         */
        public static void reviewStudent(int id, String classId, String homeworkId, int userId,
                                         ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_STUDENT_REVIEW, DownloadUtils.newParams().add("homeworkId", id)
                    .add("studentIds", classId).add("content", homeworkId).add("level", userId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkReviewStudent();
        }

        /**
         * Sends one id and gets recent homework as HomeworkModel entries in an ApiListResult.
         */
        public static void getRecents(int id,
                ApiModelResultCallback<ApiListResult, List<HomeworkModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_RECENTS, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetRecents();
        }

        /**
         * The string named classId is sent as studentIds, alongside homeworkId.
         */
        public static void remindParent(int id, String classId, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_REMIND_PARENT, DownloadUtils.newParams().add("homeworkId", id)
                    .add("studentIds", classId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkRemindParent();
        }

        /**
         * Both ids are sent under their own names; the annotations come back as Annotation
         * entries.
         */
        public static void getAnnotation(int homeworkId, int questionId,
                ApiModelResultCallback<ApiListResult, List<Annotation>> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_ANNOTATION, DownloadUtils.newParams().add("homeworkId", homeworkId)
                    .add("questionId", questionId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetAnnotations();
        }

        /**
         * times goes out as type, remindEarly as content and remindSlow as length.
         */
        public static void addAnnotation(int homeworkId, int questionId, int times,
                                         String remindEarly, int remindSlow, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_ADD_ANNOTATION,
                    DownloadUtils.newParams().add("homeworkId", homeworkId).add("questionId", questionId).add("type", times).add("content", remindEarly)
                            .add("length", remindSlow).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkAddAnnotation();
        }

        /**
         * The boolean isCorrect is sent under the key isFirst. annotationIds is a single
         * pre-joined string.
         */
        public static void saveAnnotation(int homeworkId, int questionId, String annotationIds, boolean isCorrect,
                                          ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_SAVE_ANNOTATIONS,
                    DownloadUtils.newParams().add("homeworkId", homeworkId).add("questionId", questionId)
                            .add("annotationIds", annotationIds).add("isFirst", isCorrect).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkSaveAnnotations();
        }

        /**
         * The class id is sent as id and the reply parses into one HomeworkModel. This method
         * records no analytics event.
         */
        public static void getClassContent(int classId,
                ApiModelResultCallback<ApiResult, HomeworkModel> callback) {
            DownloadUtils.request(DATA_SERVICE_HOMEWORK_GET_CLASS_CONTENT, DownloadUtils.newParams().add("id", classId).build(),
                    getHeaders(true, false), callback);
        }
    }

    /**
     * Notice and vote APIs. Both kinds share the delete and recents endpoints.
     */
    public static class Notice {

        /**
         * Sends id, skip and size for a teacher's notices.
         */
        public static void getListByTeacher(int id, int skip, int size,
                                            ApiModelResultCallback<ApiListResult, List<NoticeModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_NOTICE_LIST_TEACHER, DownloadUtils.newParams().add("id", id)
                    .add("skip", skip).add("size", size).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.noticeGetListByTeacher();
        }

        /**
         * need is sent as isComment. userId is passed only to the analytics event, together with
         * need.
         */
        public static void createNotice(int classId, String content, String image, boolean need, int userId,
                ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_NOTICE_NORMAL_CREATE, DownloadUtils.newParams().add("classId", classId)
                    .add("content", content).add("image", image).add("isComment", need).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.noticeCreateNotice(need, userId);
        }

        /**
         * Deletes a notice of either kind by id, with an integer result callback.
         */
        public static void delete(int id, ApiIntegerResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_NOTICE_DELETE, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.noticeDelete();
        }

        /**
         * Normal notice detail; getVoteDetail below parses into the same NoticeModel type.
         */
        public static void getNoticeDetail(int id, ApiModelResultCallback<ApiResult, NoticeModel> callback) {
            DownloadUtils.request(DATA_SERVICE_NOTICE_NORMAL_DETAIL, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.noticeGetNoticeDetail();
        }

        /**
         * Closes a normal notice by id.
         */
        public static void closeNotice(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_NOTICE_NORMAL_CLOSE, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.noticeCloseNotice();
        }

        /**
         * Arguments map by position: id as classId, content and image as themselves, classId as
         * options, homeworkId as selectCount, workPart as isAnonymous, type as isComment and
         * userId as limitDate. userPraise is not sent to the server.
         */
        public static void createVote(int id, String content, String image,
                                      String classId, int homeworkId, boolean workPart, boolean type, String
                                              userId, int userPraise, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_NOTICE_VOTE_CREATE, DownloadUtils.newParams().add("classId", id)
                    .add("content", content).add("image", image).add("options", classId).add("selectCount",
                            homeworkId).add("isAnonymous", workPart).add("isComment", type)
                    .add("limitDate", userId).build(), getHeaders(true, false), callback);
            // Analytics receives the isComment flag, the anonymity flag, the selection count and
            // userPraise.
            AnalyticsSetup.EventTracker.noticeCreateVote(type, workPart, homeworkId, userPraise);
        }

        /**
         * Vote detail, parsed into the same NoticeModel type as normal notice detail.
         */
        public static void getVoteDetail(int id, ApiModelResultCallback<ApiResult, NoticeModel> callback) {
            DownloadUtils.request(DATA_SERVICE_NOTICE_VOTE_DETAIL, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.noticeGetVoteDetail();
        }

        /**
         * Sends one id and returns recent notices in an ApiListResult.
         */
        public static void getRecents(int id, ApiModelResultCallback<ApiListResult, List<NoticeModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_NOTICE_RECENTS, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.noticeGetRecents();
        }
    }

    /**
     * Upload helpers. Each one passes a string result to its callback.
     */
    public static class Resource {

        /**
         * The avatar data is sent under the key image.
         */
        public static void uploadAvatar(String avatar, ApiStringResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_RESOURCE_UPLOAD_AVATAR, DownloadUtils.newParams().add("image", avatar)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.resourceUploadAvatar();
        }

        /**
         * The album data is sent under the key image, like uploadAvatar, but to its own endpoint.
         */
        public static void uploadAlbum(String album, ApiStringResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_RESOURCE_UPLOAD_ALBUM, DownloadUtils.newParams().add("image", album)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.resourceUploadAlbum();
        }

        /**
         * size is sent under the key type.
         */
        public static void uploadPhoto(String photo, int size, ApiStringResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_RESOURCE_UPLOAD_PHOTO, DownloadUtils.newParams().add("image", photo)
                    .add("type", size).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.resourceUploadPhoto();
        }

        /**
         * Sends the voice data under the key voice. This upload records no analytics event.
         */
        public static void uploadVoice(String voice, ApiStringResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_RESOURCE_UPLOAD_VOICE, DownloadUtils.newParams().add("voice", voice)
                    .build(), getHeaders(true, false), callback);
        }
    }

    /**
     * Inside DataService this nested class hides java.lang.System, so any code here that needs the
     * standard class must write java.lang.System in full.
     */
    public static class System {

        /**
         * lastDate is sent as given, null included.
         */
        public static void getAnnouncements(String lastDate,
                                            ApiModelResultCallback<ApiResult, List<AnnouncementModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_SYSTEM_ANNOUNCEMENTS, DownloadUtils.newParams().add("lastDate", lastDate)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.systemGetAnnouncements();
        }

        /**
         * Uses device headers and no ticket cookie, with null parameters, so the check does not
         * depend on being logged in.
         */
        public static void checkUpdate(ApiModelResultCallback<ApiResult, VersionModel> callback) {
            DownloadUtils.request(DATA_SERVICE_SYSTEM_UPDATE_CHECK, null, getHeaders(false, true), callback);
            AnalyticsSetup.EventTracker.systemCheckUpdate();
        }

        /**
         * The userId string goes out as id and fragment as channel. fragment is also passed to
         * analytics, and the device headers replace the cookie.
         */
        public static void registerDevice(String userId, String fragment, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_SYSTEM_DEVICE_REGISTER, DownloadUtils.newParams().add("id", userId)
                    .add("channel", fragment).build(), getHeaders(false, true), callback);
            AnalyticsSetup.EventTracker.systemRegisterDevice(fragment);
        }

        /**
         * Sends the feedback text as content, with the ticket cookie.
         */
        public static void feedback(String suggestContent, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_SYSTEM_FEEDBACK, DownloadUtils.newParams().add("content", suggestContent)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.systemFeedback();
        }
    }

    /**
     * Account, class-membership and profile APIs. Calls made before login send device headers; the
     * rest send the ticket cookie.
     */
    public static class User {

        /**
         * Sends phone, password and captcha with a fixed type of 0, as resetPassword and bindPhone
         * also do. Device headers are used because no session exists yet.
         */
        public static void register(String mobilePhone, String password, String smsCode,
                                    ApiModelResultCallback<ApiResult, TeacherModel> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_REGISTER, DownloadUtils.newParams().add("phone", mobilePhone)
                    .add("password", password).add("captcha", smsCode).add("type", 0).build(),
                    getHeaders(false, true), callback);
            AnalyticsSetup.EventTracker.userRegister();
        }

        /**
         * The phone is sent under name and the password as given. pushDeviceId is read from
         * DeviceRegistration at call time, so a token registered later is not sent with this
         * login.
         */
        public static void login(String phone, String pwd, ApiModelResultCallback<ApiResult, TeacherModel> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_LOGIN, DownloadUtils.newParams().add("name", phone).add(
                    "password", pwd).add("type", 0).add("pushDeviceId", DeviceRegistration.getDeviceToken()).build(),
                    getHeaders(false, true), callback);
            AnalyticsSetup.EventTracker.userLogin();
        }

        /**
         * Sends the ticket cookie with null parameters. Nothing here changes TeacherSession, so
         * clearing the local session is left to the caller or the callback.
         */
        public static void logout(ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_LOGOUT, null, getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userLogout();
        }

        /**
         * Sends the phone with device headers and no cookie, so it works before login.
         */
        public static void sendCaptcha(String mobilePhone, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CAPTCHA_SEND, DownloadUtils.newParams().add("phone", mobilePhone).build(),
                    getHeaders(false, true), callback);
            AnalyticsSetup.EventTracker.userSendCaptcha();
        }

        /**
         * Sends realName, the gender id and one flag for each subject: math, Chinese and English.
         */
        public static void joinTeacher(String realName, int genderId, boolean math, boolean cn, boolean en, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_TEACHER_JOIN,
                    DownloadUtils.newParams().add("realName", realName).add("gender", genderId)
                            .add("isMath", math).add("isChinese", cn).add("isEnglish", en).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userJoinTeacher();
        }


        /**
         * Both passwords are sent exactly as passed; nothing here encodes them.
         */
        public static void changePassword(String oldPassword, String password, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_PASSWORD_CHANGE,
                    DownloadUtils.newParams().add("oldPassword", oldPassword).add("newPassword", password)
                            .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userChangePassword();
        }

        // resetPassword
        public static void resetPassword(String mobilePhone, String password, String smsCode,
                                         ApiResultCallback<ApiResult> callback) {
            // Same parameter keys as register, including type 0, with device headers because the
            // user may not be logged in.
            DownloadUtils.request(DATA_SERVICE_USER_PASSWORD_RESET, DownloadUtils.newParams().add("phone", mobilePhone)
                    .add("password", password).add("captcha", smsCode).add("type", 0).build(),
                    getHeaders(false, true), callback);
            AnalyticsSetup.EventTracker.userResetPassword();
        }

        /**
         * Binds a phone for the logged-in teacher and sends type 0, but no password.
         */
        public static void bindPhone(String mobilePhone, String smsCode, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_PHONE_BIND, DownloadUtils.newParams().add("phone", mobilePhone)
                    .add("captcha", smsCode).add("type", 0).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userBindPhone();
        }

        /**
         * The class number is a string, so leading zeros or letters pass through untouched.
         */
        public static void getClassInfo(String number, ApiModelResultCallback<ApiResult, ClassModel> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_INFO, DownloadUtils.newParams().add("number", number)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetClassInfo();
        }

        /**
         * type is sent to the server and also passed to the analytics event.
         */
        public static void joinClass(int id, int type, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_JOIN,
                    DownloadUtils.newParams().add("id", id).add("type", type).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userJoinClass(type);
        }

        /**
         * Takes no argument and sends null parameters, starting the city, area, school chain.
         */
        public static void getSchoolCities(ApiModelResultCallback<ApiResult, List<CityModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_SCHOOL_CITIES, null, getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetSchoolCities();
        }

        /**
         * The city id is sent as id and also passed to analytics.
         */
        public static void getSchoolAreas(String cityId, ApiModelResultCallback<ApiResult, List<AreaModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_SCHOOL_AREAS, DownloadUtils.newParams()
                    .add("id", cityId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetSchoolAreas(cityId);
        }

        /**
         * The area id is sent as id and also passed to analytics.
         */
        public static void getSchools(String areaId, ApiModelResultCallback<ApiResult, List<SchoolModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_SCHOOLS, DownloadUtils.newParams()
                    .add("id", areaId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetSchools(areaId);
        }

        /**
         * The school id is sent as id and also passed to analytics.
         */
        public static void getClasses(int schoolId, ApiModelResultCallback<ApiResult, List<ClassModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASSES,
                    DownloadUtils.newParams().add("id", schoolId).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetClasses(schoolId);
        }

        /**
         * Sends the school name and area id, and returns the created SchoolModel.
         */
        public static void createSchool(String name, String areaId, ApiModelResultCallback<ApiResult, SchoolModel> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_SCHOOL_CREATE, DownloadUtils.newParams()
                    .add("name", name).add("areaId", areaId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userCreateSchool();
        }

        /**
         * By position: name as name, areaId as schoolId, size as year and length as index.
         */
        public static void createClass(String name, int areaId, int size, int length,
                                       ApiModelResultCallback<ApiResult, ClassModel> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_CREATE, DownloadUtils.newParams().add("name", name)
                    .add("schoolId", areaId).add("year", size).add("index", length)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userCreateClass();
        }

        /**
         * Sends the class id as id; members come back as UserModel entries.
         */
        public static void getClassMembers(int id, ApiModelResultCallback<ApiResult, List<UserModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_MEMBERS, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetClassMembers();
        }

        /**
         * Shares its endpoint with getClassTeacherInfo; only the callback's model type differs.
         * The caller must pick the variant that matches the member's role.
         */
        public static void getClassStudentInfo(int id, ApiModelResultCallback<ApiResult, StudentModel> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_MEMBER_INFO, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetClassMemberInfo();
        }

        /**
         * Same request as getClassStudentInfo, with the reply parsed into a TeacherModel.
         */
        public static void getClassTeacherInfo(int id, ApiModelResultCallback<ApiResult, TeacherModel> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_MEMBER_INFO, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetClassMemberInfo();
        }

        /**
         * Lists pending join applications for a class as ApplyModel entries.
         */
        public static void getClassApplyUsers(int id, ApiModelResultCallback<ApiResult, List<ApplyModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_APPLY_USERS, DownloadUtils.newParams().add("id", id)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetApplyUsers();
        }

        /**
         * The id identifies one application. rejectClassUser sends the same key to its own
         * endpoint.
         */
        public static void agreeClassUser(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_AGREE_USER, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userAgreeUser();
        }

        /**
         * Rejects one application by the same id that agreeClassUser takes.
         */
        public static void rejectClassUser(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_REJECT_USER, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userRejectUser();
        }

        // Update -------------------------------------
        public static void updateAvatar(String image, ApiStringResultCallback<ApiResult> callback) {
            // The image string is sent under avatar, and the callback receives a string result.
            DownloadUtils.request(DATA_SERVICE_USER_AVATAR_UPDATE, DownloadUtils.newParams().add("avatar", image)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userUpdateAvatar();
        }

        /**
         * The album string is sent under album, and the callback receives a string result.
         */
        public static void updateAlbum(String album, ApiStringResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_ALBUM_UPDATE, DownloadUtils.newParams().add("album", album)
                    .build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userUpdateAlbum();
        }

        /**
         * size is sent as the class id, with the image under avatar.
         */
        public static void updateClassAvatar(int size, String image, ApiStringResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_AVATAR_CLASS_UPDATE, DownloadUtils.newParams().add("id", size)
                    .add("avatar", image).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userUpdateClassAvatar();
        }

        /**
         * Leaves the class given by id.
         */
        public static void quitClass(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_QUIT, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userQuitClass();
        }

        /**
         * Sends both ids under their own names.
         */
        public static void removeClassMember(int userId, int classId, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_MEMBER_REMOVE, DownloadUtils.newParams().add("userId", userId)
                    .add("classId", classId).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userRemoveMember();
        }

        /**
         * keyword is sent as classId and userId as the receiving user.
         */
        public static void transferClass(int userId, int keyword, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_CLASS_TRANSFER, DownloadUtils.newParams()
                    .add("userId", userId).add("classId", keyword).build(), getHeaders(true, false),
                    callback);
            AnalyticsSetup.EventTracker.userTransferClass();
        }

        /**
         * Takes no argument: null parameters plus the ticket cookie select the teacher's own
         * classes.
         */
        public static void getUserClasses(ApiModelResultCallback<ApiResult, List<ClassModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_OWN_CLASSES, null, getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetUserClasses();
        }

        /**
         * Same request shape as getUserClasses, against the quit-classes endpoint.
         */
        public static void getQuitClasses(ApiModelResultCallback<ApiResult, List<ClassModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_OWN_CLASSES_QUIT, null, getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetQuitClasses();
        }

        /**
         * Pages information items with skip and size in an ApiListResult.
         */
        public static void getInformations(int skip, int size,
                                           ApiModelResultCallback<ApiListResult, List<InformationModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_INFORMATIONS,
                    DownloadUtils.newParams().add("skip", skip).add("size", size).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetInformations();
        }

        /**
         * Marks one information item as read by id.
         */
        public static void readInformation(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_INFORMATION_READ,
                    DownloadUtils.newParams().add("id", id).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userReadInformation();
        }

        /**
         * count is sent under the key level, next to userId, classId and content.
         */
        public static void praiseStudent(int userId, int classId, String content, int count, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_STUDENT_PRAISE, DownloadUtils.newParams()
                    .add("userId", userId).add("classId", classId).add("content", content)
                    .add("level", count).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userPraiseStudent();
        }

        /**
         * Sends the id only, and uses a plain ApiResult callback with no model type.
         */
        public static void getClassMemberStatus(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_GET_CLASS_MENBER_STATUS,
                    DownloadUtils.newParams().add("id",id).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.userGetClassMemberStatus();
        }

        /**
         * realName is sent under the key name. The profile update methods from here down record no
         * analytics event.
         */
        public static void updateRealName(String realName, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_UP_DATE_REALNAME, DownloadUtils.newParams()
                    .add("name", realName).build(), getHeaders(true, false), callback);
        }

        /**
         * The int named id is sent as gender.
         */
        public static void updateGender(int id, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_UP_DATE_GENDER, DownloadUtils.newParams()
                    .add("gender", id).build(), getHeaders(true, false), callback);
        }

        /**
         * The birth date string is sent as date, in whatever format the caller built.
         */
        public static void updateBirthDate(String birthDate, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_UP_BIRTH_DATE, DownloadUtils.newParams()
                    .add("date",birthDate).build(), getHeaders(true, false), callback);
        }

        /**
         * Sends all three subject flags together, so the caller must pass the full new set, not
         * only the flag that changed.
         */
        public static void updateSubject(boolean math, boolean cn, boolean en, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_UP_SUBJECT, DownloadUtils.newParams()
                    .add("isMath", math).add("isChinese", cn).add("isEnglish", en).build(), getHeaders(true, false), callback);
        }

        /**
         * Sends the class id and the new name.
         */
        public static void updateClassName(int id, String name, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_UP_DATE_CLASS_NAME, DownloadUtils.newParams()
                    .add("id",id).add("name",name).build(), getHeaders(true, false), callback);
        }

        /**
         * Sends the class id and the new year.
         */
        public static void updateClassYear(int id, int year, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_UP_DATE_CLASS_YEAR, DownloadUtils.newParams()
                    .add("id",id).add("year",year).build(), getHeaders(true, false), callback);
        }

        /**
         * Sends the class id and the new index.
         */
        public static void updateClassIndex(int id, int index, ApiResultCallback<ApiResult> callback) {
            DownloadUtils.request(DATA_SERVICE_USER_UP_DATE_CLASS_INDEX, DownloadUtils.newParams()
                    .add("id",id).add("index",index).build(), getHeaders(true, false), callback);
        }
    }

    /**
     * Math wrong-question APIs.
     */
    public static class Wrong {

        /**
         * pointId is sent as bookId and skip as bookIndex, next to classId.
         */
        public static void getMathPoints(int classId, int pointId, int skip,
                                         ApiModelResultCallback<ApiResult, List<ChapterModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_WRONG_MATH_POINTS,
                    DownloadUtils.newParams().add("classId", classId).add("bookId", pointId)
                            .add("bookIndex", skip).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.wrongGetMathPoints();
        }

        /**
         * Sends classId, pointId, skip and size under their own names.
         */
        public static void getMathQuestions(int classId, int pointId, int skip, int size,
                                            ApiModelResultCallback<ApiListResult, List<QuestionModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_WRONG_MATH_QUESTIONS,
                    DownloadUtils.newParams().add("classId", classId).add("pointId", pointId)
                            .add("skip", skip).add("size", size).build(), getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.wrongGetMathQuestions();
        }

        /**
         * Sends one id and returns BookModel entries in an ApiListResult, like
         * Homework.getClassBookHistory, and records the same analytics event.
         */
        public static void getMathBookHistory(int id,
                ApiModelResultCallback<ApiListResult, List<BookModel>> callback) {
            DownloadUtils.request(DATA_SERVICE_WRONG_MATH_HISTORY_BOOKS, DownloadUtils.newParams().add("id", id).build(),
                    getHeaders(true, false), callback);
            AnalyticsSetup.EventTracker.homeworkGetBookHistory();
        }
    }
}
