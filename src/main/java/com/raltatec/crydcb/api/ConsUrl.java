/*
 * Holds the relative paths of the server's HTTP endpoints as `public static final String`
 * constants, one per remote action. The actions cover topics, manuscripts, live streams, video
 * rooms, tasks, messages, clues, votes, disclosures and text drafts. The values have no scheme or
 * host, so a caller must join each one to a base address before sending a request. Each field is a
 * compile-time constant, so `javac` copies its value into every class that reads it. After
 * changing a path, recompile those classes or they keep the old string. Some names share one
 * value, such as `REQUEST_REPORTTITLENOTES` and `REQUEST_TOPIC_ADD_COMMENTS`, so code that
 * compares paths cannot tell those names apart.
 */
package com.raltatec.crydcb.api;

/**
 * The class has only static constants and no declared constructor, so Java gives it a public
 * no-argument one. An instance carries no state, and every field is read through the class name.
 * Most paths start with /Api/APP, but publish-library calls use /Api/Publish, uploads use
 * /Api/Upload, votes use /Api/Vote and text drafts use /Api/TVContent.
 */
public class ConsUrl {

    //获取apk下载最新版本
    public static final String REQUEST_APP_CHECKVERSION ="/app/checkVersion";

    //获取账号所能查看的全部用户列表
    public static final String REQUEST_ALL_USERS = "/Api/APP/GetAllUsers";
    //按条件分页获取选题列表
    public static final String REQUEST_TOPIC_LIST = "/Api/APP/GetReportTitleByPage";
    //获取我的选题列表
    public static final String REQUEST_MYTOPIC_LIST = "/Api/APP/GetReportTitleByUser";
    //选题详情
    public static final String REQUEST_TOPIC_DETAILS="/Api/APP/GetReportDetails";
    //新增和修改选题
    public static final String REQUEST_ADD_NEW_TOPIC="/Api/APP/EditReportTitle";
    //提交新选题让其他用户审批
    public static final String REQUEST_ADD_TO_SELECT="/Api/APP/SubmitReportTitle";
    //退回选题
    public static final String REQUEST_RETURN_TOPIC="/Api/APP/ReturnReportTitle";
    //删除选题
    public static final String REQUEST_DELETE_TOPIC="/Api/APP/DeleteReportTitle";
    //恢复选题
    public static final String REQUEST_RECOVER_TOPIC="/Api/APP/RecoverReportTitle";
    //对选题发表评论
    public static final String REQUEST_REPORTTITLENOTES="/Api/APP/AddReportTitleNotes";
    //对选题添加备注
    public static final String REQUEST_TOPIC_ADD_COMMENTS="/Api/APP/AddReportTitleNotes";

    //获取直播流列表
    public static final String REQUEST_LIVE_LIST ="/Api/APP/GetStreamList";
    //创建直播流
    public static final String REQUEST_CREAT_LIVE= "/Api/APP/CreateLiveStream";

    //获取未读消息信息
    public static final String REQUEST_NEW_MESSAGE="/Api/APP/GetUnReadMessageInfo";

    //获取系统调度功能列表
    public static final String REQUEST_COMMAND_CENTER_LIST = "/Api/APP/GetCommandCenterList";

    //获取关联内容列表
    public static final String REQUEST_LINKCONTENT_LIST = "/Api/APP/GetLinkContentList";

    //获取app功能权限菜单
    public static final String REQUEST_FUNCTIONAL_AUTHORITY = "/Api/APP/GetAppMenu";


    /**
     * This is the first of a run of manuscript endpoints, all under /Api/APP. EditContent saves
     * the edited body. It is a different path from `REQUEST_RELEASE_CONTENT` (SubmitContent) and
     * from `REQUEST_REEDITCONTENT` (ReeditContent), so choosing the wrong constant calls a
     * different server action.
     */
    public static final String REQUEST_BODYRELEASE_CONTENT = "/Api/APP/EditContent"; //编辑稿件

    /**
     * GetContentDetails is used for general manuscripts only. Text drafts have their own detail
     * path, `REQUEST_CHARCONTENTDETAILS`, under /Api/TVContent, so the two kinds of content cannot
     * share this constant.
     */
    public static final String REQUEST_MANUSCRIPTD_DETAILS = "/Api/APP/GetContentDetails";      //稿件详情

    /**
     * RejectionContent returns a general manuscript. Text drafts are returned through
     * `REQUEST_RETURNCHARCONTENT` (ReturnCharContentById) and topics through
     * `REQUEST_RETURN_TOPIC`, so each content type keeps its own return endpoint.
     */
    public static final String REQUEST_MANUSCRIPTD_RETURN = "/Api/APP/RejectionContent";             //稿件退稿

    /**
     * ContentOffline lives under /Api/APP. `REQUEST_RELEASE_OFFLINE` is a separate path,
     * /Api/Publish/SetContentOnlineStatus, under the publish-library prefix. The two strings
     * differ, so swapping one for the other sends the call to a different controller.
     */
    public static final String REQUEST_MANUSCRIPTD_OFFLINE = "/Api/APP/ContentOffline";              //稿件下线

    /**
     * WithdrawContent is the general-manuscript counterpart of `REQUEST_WITHDRAWCHARCONTENT`,
     * which uses /Api/TVContent/WithdrawCharContentById for text drafts.
     */
    public static final String REQUEST_MANUSCRIPTD_REPEAL = "/Api/APP/WithdrawContent";              //稿件撤销

    /**
     * GetAuditContentList lists manuscripts that are waiting for review.
     * `REQUEST_AUDITEDCONTENTLIST` (GetAuditedContentList) lists those already reviewed. The two
     * values differ only by "ed", so check the exact string when choosing between them.
     */
    public static final String REQUEST_MANUSCRIPTD_PENDING_REVIEW_LIST = "/Api/APP/GetAuditContentList";     //待审稿件列表

    /**
     * ContentRecovery restores a general manuscript. Topics and tasks use their own recover paths,
     * `REQUEST_RECOVER_TOPIC` and `REQUEST_RECOVER_TASK`, and text drafts use
     * `REQUEST_RECOVERCHARCONTENT`.
     */
    public static final String REQUEST_MANUSCRIPTD_RECOVER = "/Api/APP/ContentRecovery";            //稿件恢复

    /**
     * ContentApproved is the approve step for a manuscript under review. Its reject counterpart is
     * `REQUEST_MANUSCRIPTD_RETURN` (RejectionContent), so a review screen pairs these two paths.
     */
    public static final String REQUEST_MANUSCRIPTD_PASS = "/Api/APP/ContentApproved";                            //稿件审核通过

    /**
     * ContentToAudit sends a manuscript into review. It is a separate action from
     * `REQUEST_RELEASE_CONTENT` (SubmitContent) and from the text-draft path
     * `REQUEST_SUBMITCHARCONTENT`, even though all three are submit operations.
     */
    public static final String REQUEST_MANUSCRIPTD_SUBMIT_REVIEW = "/Api/APP/ContentToAudit";       //稿件提交审核
    /**
     * The value is PublishContent. It differs from `REQUEST_ISSUANCECONTENT` (IssuanceContent) and
     * from the channel-specific paths IssuanceToWechat and IssuanceToWeiboNew, so each publish
     * route reaches its own server action.
     */
    public static final String REQUEST_MANUSCRIPTD_REDISTRIBUTION = "/Api/APP/PublishContent";      //发布稿件

    /**
     * DeleteContent removes a general manuscript. The matching restore path is
     * `REQUEST_MANUSCRIPTD_RECOVER`, and text drafts are deleted through
     * `REQUEST_DELETECHARCONTENT` instead.
     */
    public static final String REQUEST_MANUSCRIPTD_DELETE = "/Api/APP/DeleteContent";           //稿件删除
    //获取推流地址
    public static final String REQUEST_GETLIVE_ADDRESS ="/Api/APP/GetPublishHost";
    //获取直播稿件列表
    public static final String REQUEST_MANUSCRIPTD_LIVE_LIST = "/Api/APP/GetLiveContentList";

    //用户登录
    public static final String REQUEST_LOGINGET = "/Api/APP/UserLoginGet";

    //用户登出
    public static final String REQUEST_LOGINOUT = "/Api/APP/UserLoginOut";

    //获取全部组织列表
    public static final String REQUEST_ORGANIZELIST = "/Api/APP/GetOrganizeList";

    //获取组织下的用户列表
    public static final String REQUEST_ORGANIZEUSERLIST = "/Api/APP/GetOrganizeUserList";

    //上传文件
    public static final String REQUEST_FILE_UPLOAD = "/Api/Upload/UploadFile";
    //多文件上传
    public static final String REQUEST_MORE_FILE_UPLOAD = "/Api/Upload/BatchUploadFile";
    //保存log打印
    public static final String REQUEST_LOG = "/Api/APP/WriteLog";
    //更新用户密码
    public static final String REQUEST_UPDATATEUSERPWD = "/Api/APP/UpdateUserPwd";
    /**
     * 获取检索稿件的权限
     */
    public static final String REQUEST_LOOKALL="/Api/APP/GetSearchContentPermission";
    //发布库检索接口
    public static final String REQUEST_RELEASE_LIBRARY="/Api/Publish/GetContentPublishList";

    /**
     * 检查版本更新
     */
    public static final String REQUEST_CHECKNEWVERSION = "/Api/APP/GetAppVersion";

    /**
     * 获取素材视频ID
     */
    public static final String REQUEST_MATLVIDEOID = "/Api/APP/GetMatlVideoId";

    /**
     * 稿件列表
     */
    public static final String REQUEST_CONTENTLIB_LIST = "/Api/APP/GetContentLibList";

    //提交稿件
    public static final String REQUEST_RELEASE_CONTENT = "/Api/APP/SubmitContent";

    /**
     * 查询是否可发布到旧CMS
     */
    public static final String REQUEST_ISISSUANCEAKR = "/Api/APP/GetIsIssuanceOldCMS";

    /**
     * 获取可发布栏目列表
     */
    public static final String REQUEST_ISSUANCEAKR_COLUMNS_LIST = "/Api/APP/GetIssuanceColumnList";

    //设置发布库稿件上下线状态
    public static final String REQUEST_RELEASE_OFFLINE = "/Api/Publish/SetContentOnlineStatus";

    //获取活动中的会议室列表
    public static final String REQUEST_VIDEO_ROOMS = "/Api/APP/GetAllActivityVideoRooms";

    //获取我的房间列表
    public static final String REQUEST_GETMYALLROOM = "/Api/APP/GetVideoRoomByUserId";

    //创建会议室
    public static final String REQUEST_CREATEVIDEOROOM= "/Api/APP/CreateVideoRoom";

    //删除我的房间
    public static final String REQUEST_DEL_MYROOM = "/Api/APP/DeleteVideoRoom";

    //获取所有会议室
    public static final String REQUEST_GETALLROOM= "/Api/APP/GetAllVideoRooms";

    //进入会议室
    public static final String REQUEST_ENTER_ROOM = "/Api/APP/EnterRoom";

    //提交视频会议邀请结果
    public static final String REQUEST_JOINROOM = "/Api/APP/VideoInvitationResult";

    //获取视频会议邀请信息
    public static final String REQUEST_GETROOMTOKEN = "/Api/APP/GetInvitationInfo";

    //获取视频会议的roomToken,
    public static final String REQUEST_GETROOMTOKEN_BYNAME = "/Api/APP/GetRoomToken";

    //发起邀请
    public static final String REQUEST_INVITATION_JOINMEETING = "/Api/APP/AppVideoInvitation";
    //文件预览接口
    public static final String REQUEST_FILE_PREVIEW = "/Api/APP/GetPreviewPath";
    //获取素材图片列表
    public static final String REQUEST_GETMATLPICTURELIST= "/Api/APP/GetMatlPictureList";
    //获取素材列表
    public static final String REQUEST_UPLOAD_VIDEO_LIST = "/Api/APP/GetMatlList";
    //添加素材视频
    public static final String REQUEST_UPLOAD_VIDEO = "/Api/APP/AddMatlVideo";

    //获取用户列表
    public static final String REQUEST_GETUSER_LIST = "/Api/APP/GetUserList";

    //获取微博稿件列表
    public static final String REQUEST_GETWEIBOLIST = "/Api/APP/GetWeiboList";

    //获取微信稿件列表
    public static final String REQUEST_GETWECHATLIST = "/Api/APP/GetWeChatList";

    //发起视频邀请
    public static final String REQUEST_INVITE_CONNECTION = "/Api/APP/VideoInvitation";

    //退出房间
    public static final String REQUEST_LEAVEROOM = "/Api/APP/LeaveVideoRoom";

    //获取栏目
    public static final String REQUEST_COLUMNS_LIST = "/Api/APP/GetCategoryList";

    //获取关联稿件列表
    public static final String REQUEST_ASSOCIATEDCONTENT_LIST="/Api/APP/GetContentList";
    //获取发布记录列表
    public static final String REQUEST_ISSUANCELOG_LIST = "/Api/APP/GetIssuanceLogList";
    //获取发布稿件列表
    public static final String REQUEST_ISSUANCECONTENTLIST = "/Api/APP/GetIssuanceContentList";
    //发布稿件
    public static final String REQUEST_ISSUANCECONTENT= "/Api/APP/IssuanceContent";
    //获取已发布栏目
    public static final String REQUEST_ISSUANCE_COLUMNS_LIST="/Api/APP/GetIssuancedColumns";
    //发布到微信
    public static final String REQUEST_ISSUANCECONTENTWECHAT= "/Api/APP/IssuanceToWechat";
    //发布到微博
    public static final String REQUEST_ISSUANCECONTENTMICROBLOG= "/Api/APP/IssuanceToWeiboNew";

    //获取任务类型列表
    public static final String REQUEST_TASKTYPELIST="/Api/APP/GetTaskTypeList";
    //新增或修改任务
    public static final String REQUEST_ADD_OR_EDIT="/Api/APP/EditTasks";
    //任务的详细内容
    public static final String REQUEST_TASK_DETAILS="/Api/APP/GetTasksDetail";
    //确认接收任务
    public static final String REQUEST_GETTASKRECEIVEDSURE="/Api/APP/ReceivedTasks";
    //签到
    public static final String REQUEST_TASK_SIGNIN="/Api/APP/TaskRegister";
    //同意任务申请
    public static final String REQUEST_TASK_AGREE="/Api/APP/ApproveTasksApply";
    //驳回任务申请
    public static final String REQUEST_TASK_RETURN="/Api/APP/RejectTasksApply";
    //获取消息列表
    public static final String REQUEST_MESSAGE_LIST="/Api/APP/GetMessageList";
    //按发送者获取消息列表
    public static final String REQUEST_GETMESSAGEBYSENDER="/Api/APP/GetMessageListBySender";
    //按用户获取消息列表
    public static final String REQUEST_GETMESSAGEBYUSER="/Api/APP/GetMessageListByUser";
    //上传位置信息
    public static final String REQUEST_REPORT_LOCATION="/Api/APP/UserPositionReport";
    //获取执行中的任务列表
    public static final String REQUEST_TASK_PROGRESS_LIST="/Api/APP/GetExecutingTaskList";
    //更新消息状态
    public static final String REQUEST_MESSAGE_ISREAD="/Api/APP/UpdateMessageStatus";
    //获取最新消息
    public static final String REQUEST_GETLATESTMESSAGE="/Api/APP/GetLatestMessage";
    //获取IM用户列表
    public static final String REQUEST_GETIMUSERS="/Api/APP/GetIMUsers";
    //获取IM签名
    public static final String REQUEST_GETIMSIGN="/Api/APP/GetIMSign";
    //获取直播回看列表
    public static final String REQUEST_LIVEREVIEWLIST="/Api/APP/GetLiveReviewList";
    //线索分页列表
    public static final String REQUEST_CLUES_LIST="/Api/APP/GetClueByPage";
    //新增或修改线索
    public static final String REQUEST_ADD_EDIT_CLUES="/Api/APP/EditClue";
    //获取线索详情
    public static final String REQUEST_CLUES_DETAIL="/Api/APP/GetClueDetails";
    //采用线索
    public static final String REQUEST_CLUES_USE="/Api/APP/AdoptClue";
    //线索放弃
    public static final String REQUEST_CLUES_NOTUSE="/Api/APP/AbandonClue";
    //删除线索
    public static final String REQUEST_CLUES_DELETE="/Api/APP/DeleteClue";
    //获取稿件备注列表
    public static final String REQUEST_COMMENTS_LIST="/Api/APP/GetContentNotesList";
    //新增稿件备注
    public static final String REQUEST_ADD_COMMENTS="/Api/APP/AddContentNotes";
    //删除消息
    public static final String REQUEST_DELETE_MESSAGE="/Api/APP/DeleteMessage";
    //删除用户消息
    public static final String REQUEST_DELETEUSERMESSAGE="/Api/APP/DeleteUserMessage";
    //删除多个消息
    public static final String REQUEST_BATCHDELETEMESSAGE="/Api/APP/BatchDeleteMessage";
    //修改头像信息
    public static final String REQUEST_UPDATATEHEADICON="/Api/APP/UpdateHeadIcon";
    //获取消息统计
    public static final String REQUEST_MESSAGE_SURVEY="/Api/APP/GetMessageSurvey";

    //获取任务列表
    public static final String REQUEST_TASK_LIST="/Api/APP/GetTasksList";
    /**
     * 删除任务
     */
    public static final String REQUEST_DELETE_TASK = "/Api/APP/DeleteTasks";
    /**
     * 停止任务
     */
    public static final String REQUEST_STOP_TASK = "/Api/APP/StopTasks";
    /**
     * 恢复任务
     */
    public static final String REQUEST_RECOVER_TASK = "/Api/APP/RecoverTasks";
    /**
     * 获取下一步审核人列表
     */
    public static final String REQUEST_NEXTSTEPAUDITORS = "/Api/APP/GetNextStepAuditors";

    /**
     * 申请结束任务
     */
    public static final String REQUEST_FINISH_TASK = "/Api/APP/ApplyFinishTasks";

    /**
     * 获取权限列表
     */
    public static final String REQUEST_FUNCTIONAL_AUTHORITY_LIST = "/Api/APP/GetAppPermissionList";


    /**
     * The value names the UserLogin action. It is a different path from `REQUEST_LOGINGET`, which
     * uses UserLoginGet, so the two constants are not interchangeable.
     */
    public static final String TEST ="Api/APP/UserLogin";

    //推送消息测试
    public static final String test ="/Api/APP/PushMessageTest";

    /**
     * 调查问卷
     */
    public static final String REQUEST_VOTE="/Api/Vote/GetVoteByPage";

    /**
     * 调查问卷详情
     */
    public static final String REQUEST_VOTE_DETAILS="/Api/Vote/GetVoteDetail";

    /**
     * 重新编辑稿件
     * */
    public static final String REQUEST_REEDITCONTENT="/Api/APP/ReeditContent";

    /**
     * 获取公示列表
     */
    public static final String REQUEST_DISCLOSURELIST= "/Api/Disclosure/GetDisclosureList";
    /**
     * 设置公示状态
     */
    public static final String REQUEST_SETDISCLOSURESTATUS= "/Api/Disclosure/SetDiscStatus";
    /**
     * 删除公示
     */
    public static final String REQUEST_DELETEDISCLOSURE= "/Api/Disclosure/DeleteDisclosure";

    //====================================文字稿===================================================================
    /**
     * 获取文字稿list
     */
    public static final String REQUEST_CHARCONTENTLIST= "/Api/TVContent/GetCharContentList";
    /**
     * 获取文字稿详情
     */
    public static final String REQUEST_CHARCONTENTDETAILS= "/Api/TVContent/GetCharContentById";
    /**
     * 删除文字稿
     */
    public static final String REQUEST_DELETECHARCONTENT= "/Api/TVContent/DeleteCharContentById";
    /**
     * 恢复被删除的文字稿
     */
    public static final String REQUEST_RECOVERCHARCONTENT= "/Api/TVContent/RecoverCharContentById";
    /**
     * 提交审核
     */
    public static final String REQUEST_SUBMITCHARCONTENT= "/Api/TVContent/SubmitCharContent";
    /**
     * 退稿
     */
    public static final String REQUEST_RETURNCHARCONTENT= "/Api/TVContent/ReturnCharContentById";
    /**
     * 关联指挥中心
     * */
    public static final String REQUEST_LINK_COMMAND_CENTER= "/Api/APP/LinkCommandCenter";

    /**
     * 已审核稿件列表
     */
    public static final String REQUEST_AUDITEDCONTENTLIST= "/Api/APP/GetAuditedContentList";
    /**
     * 撤稿
     */
    public static final String REQUEST_WITHDRAWCHARCONTENT= "/Api/TVContent/WithdrawCharContentById";

    /**
     * 编辑文字稿
     */
    public static final String REQUEST_ADDTEXTMANUSCRIPT = "/Api/TVContent/EditCharContent";

    /**
     * 取消发布
     */
    public static final String REQUEST_CANCELISSUANCE= "/Api/APP/CancelIssuance";

}
