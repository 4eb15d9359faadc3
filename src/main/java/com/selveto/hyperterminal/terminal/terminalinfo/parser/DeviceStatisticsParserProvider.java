/*
 * Fetches device statistics as XML strings from DeviceStatisticsManagerWrapper and turns each one
 * into a typed bean from the bean package, with one asynchronous method per statistic kind. A
 * single static XStream does all the parsing; it is locked down and taught every bean's
 * annotations in the static block. A fixed-size pool owned by the instance runs every
 * fetch-and-parse task. Callers get the shared instance through getInstance, call any of the
 * get...ParserFuture methods in any order, and combine or join the futures they return. The only
 * state the methods share is the XStream and the pool.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser;

import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.AccessSiteInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.AppInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.BatteryInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.BluethoothInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.CameraInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.CellularDataInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.CrashInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.DeviceInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.EarphoneInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.FirmwareUpdateInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.GpsInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.HardwareAttackInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.IcAuthInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.IcCardInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.IpInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.LcdInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.MagneticCardInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PatchInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PhysicalKeyInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PinpadInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PowerConsumptionInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PowerInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.PrintInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.RfcCardInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.SamInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.SoftwareAttackInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.StorageInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.TouchScreenInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.UsbInfo;
import com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.WlanInfo;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.naming.NoNameCoder;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceStatisticsParserProvider {
    /**
     * Static, so every instance and every pool thread parses through the same XStream. The static
     * block fully configures it during class initialization, before any instance method can run,
     * and afterwards it is only read.
     */
    private static XStream xStream;

    /**
     * CPU 核数
     */
    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core and maximum sizes are equal, so the pool stays at a fixed 2 × cores + 1 threads; with 4
     * cores that is 9. The 30-second keep-alive only affects threads above the core size, so here
     * it never retires any. The deque holds at most 32 waiting tasks. With 9 threads busy and 32
     * tasks queued, a 42nd task is refused by the default abort policy, and supplyAsync throws
     * RejectedExecutionException to its caller instead of returning a future.
     */
    private final ThreadPoolExecutor THREAD_EXECUTOR = new ThreadPoolExecutor(
            CPU_COUNT * 2 + 1,
            CPU_COUNT * 2 + 1,
            30,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(32),
            new ThreadFactory() {
                // One counter shared by every thread this factory makes, starting at 1, so names
                // run io-pool-thread-1, io-pool-thread-2 and so on. getAndIncrement keeps the
                // numbers unique even when threads are created concurrently.
                private final AtomicInteger THREAD_NUMBER = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "io-pool-thread-" + THREAD_NUMBER.getAndIncrement());
                }
            });

    static {
        // NoNameCoder maps XML element and attribute names to Java names without XStream's default
        // escaping, so names containing underscores or dollar signs are read exactly as written.
        xStream = new XStream(new StaxDriver(new NoNameCoder()));
        // NONE first clears every permission, so only the types allowed in the following lines can
        // be instantiated from XML. Any other class named in a document makes fromXML throw, and
        // that exception ends up in the returned future.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(new Class[]{String.class});
        // Whole Collection and Map hierarchies are allowed, so list or map fields in the beans can
        // be rebuilt with whichever concrete implementation the XML or XStream picks.
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypeHierarchy(Map.class);
        // The double asterisk matches the bean package and all of its subpackages, which covers
        // every bean class and any nested types they use.
        xStream.allowTypesByWildcard(new String[]{
                "com.selveto.hyperterminal.terminal.terminalinfo.parser.bean.**"
        });
        xStream.autodetectAnnotations(true);
        // Elements with no matching field are skipped instead of raising an error, so XML that
        // carries extra tags still parses into the bean.
        xStream.ignoreUnknownElements();
        // Each root bean is registered up front so that the alias on its class is already known
        // when parsing starts; otherwise a root element named by an alias could not be resolved to
        // its class. Adding a new statistic type needs a line here as well as a new method below.
        xStream.processAnnotations(DeviceInfo.class);
        xStream.processAnnotations(PowerInfo.class);
        xStream.processAnnotations(BatteryInfo.class);
        xStream.processAnnotations(PrintInfo.class);
        xStream.processAnnotations(HardwareAttackInfo.class);
        xStream.processAnnotations(PinpadInfo.class);
        xStream.processAnnotations(SamInfo.class);
        xStream.processAnnotations(MagneticCardInfo.class);
        xStream.processAnnotations(IcCardInfo.class);
        xStream.processAnnotations(RfcCardInfo.class);
        xStream.processAnnotations(EarphoneInfo.class);
        xStream.processAnnotations(UsbInfo.class);
        xStream.processAnnotations(StorageInfo.class);
        xStream.processAnnotations(CameraInfo.class);
        xStream.processAnnotations(PhysicalKeyInfo.class);
        xStream.processAnnotations(TouchScreenInfo.class);
        xStream.processAnnotations(LcdInfo.class);
        xStream.processAnnotations(GpsInfo.class);
        xStream.processAnnotations(CrashInfo.class);
        xStream.processAnnotations(WlanInfo.class);
        xStream.processAnnotations(BluethoothInfo.class);
        xStream.processAnnotations(CellularDataInfo.class);
        xStream.processAnnotations(FirmwareUpdateInfo.class);
        xStream.processAnnotations(IcAuthInfo.class);
        xStream.processAnnotations(PatchInfo.class);
        xStream.processAnnotations(AppInfo.class);
        xStream.processAnnotations(IpInfo.class);
        xStream.processAnnotations(SoftwareAttackInfo.class);
        xStream.processAnnotations(PowerConsumptionInfo.class);
        xStream.processAnnotations(AccessSiteInfo.class);
    }

    /**
     * Fetching and parsing both run on a pool thread, so the caller never blocks here. The future
     * completes exceptionally if the fetch throws, if the XML is malformed or names a forbidden
     * type, or if the root element maps to a bean other than DeviceInfo. In that case join wraps
     * the cause in a CompletionException.
     */
    public CompletableFuture<DeviceInfo> getDeviceInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            // The string goes to the parser exactly as the wrapper returns it; nothing here checks
            // it first.
            String xml = DeviceStatisticsManagerWrapper.getDeviceStatisticsInfo();
            // Which bean is built depends only on the XML root element, because the XStream knows
            // the aliases of all beans. A battery document arriving here would parse without error
            // and fail only at this cast, with a ClassCastException.
            return (DeviceInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    /**
     * Same flow as getDeviceInfoParserFuture: the battery statistics string is fetched and parsed
     * on the pool, then cast to BatteryInfo.
     */
    public CompletableFuture<BatteryInfo> getBatteryInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getBatteryStatisticsInfo();
            return (BatteryInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    /**
     * No result is cached, so each call submits a fresh task and fetches and parses the statistics
     * again.
     */
    public CompletableFuture<PowerInfo> getPowerInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getPowerStatisticsInfo();
            return (PowerInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<PrintInfo> getPrintInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getPrintStatisticsInfo();
            return (PrintInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    /**
     * Runs independently of the other methods; its failure affects only the future it returns, not
     * futures from other calls.
     */
    public CompletableFuture<HardwareAttackInfo> getHardwareAttackInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getHardwareAttackStatisticsInfo();
            return (HardwareAttackInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<PinpadInfo> getPinpadInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getPinpadStatisticsInfo();
            return (PinpadInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<SamInfo> getSamInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getSamStatisticsInfo();
            return (SamInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<MagneticCardInfo> getMagneticCardInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getMagneticCardStatisticsInfo();
            return (MagneticCardInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<IcCardInfo> getIcCardInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getIcCardStatisticsInfo();
            return (IcCardInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<RfcCardInfo> getRfcCardInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getRfcCardStatisticsInfo();
            return (RfcCardInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<EarphoneInfo> getEarphoneInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getEarphoneStatisticsInfo();
            return (EarphoneInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<UsbInfo> getUsbInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getUsbStatisticsInfo();
            return (UsbInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    /**
     * Like every method here, it uses the shared pool, so a slow wrapper call holds one of the
     * fixed threads until it returns.
     */
    public CompletableFuture<StorageInfo> getStorageInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getStorageStatisticsInfo();
            return (StorageInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<CameraInfo> getCameraInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getCameraStatisticsInfo();
            return (CameraInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<PhysicalKeyInfo> getPhysicalKeyInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getPhysicalKeyStatisticsInfo();
            return (PhysicalKeyInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<TouchScreenInfo> getTouchScreenInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            // The wrapper method called here is getTouchscreenStatisticsInfo, with a lowercase s,
            // while the bean it produces is TouchScreenInfo.
            String xml = DeviceStatisticsManagerWrapper.getTouchscreenStatisticsInfo();
            return (TouchScreenInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<LcdInfo> getLcdInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getLcdStatisticsInfo();
            return (LcdInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<GpsInfo> getGpsInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getGpsStatisticsInfo();
            return (GpsInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<CrashInfo> getCrashInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getCrashStatisticsInfo();
            return (CrashInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<WlanInfo> getWlanInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getWlanStatisticsInfo();
            return (WlanInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<BluethoothInfo> getBluethoothInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getBluethoothStatisticsInfo();
            return (BluethoothInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<CellularDataInfo> getCellularDataInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getCellularDataStatisticsInfo();
            return (CellularDataInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<FirmwareUpdateInfo> getFirmwareUpdateInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getFirmwareUpdateStatisticsInfo();
            return (FirmwareUpdateInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<IcAuthInfo> getIcAuthInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getIcAuthStatisticsInfo();
            return (IcAuthInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<PatchInfo> getPatchInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            // The wrapper method here is getPatchInfoStatisticsInfo, and its result is cast to
            // PatchInfo.
            String xml = DeviceStatisticsManagerWrapper.getPatchInfoStatisticsInfo();
            return (PatchInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<AppInfo> getAppInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getAppInfoStatisticsInfo();
            return (AppInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<IpInfo> getIpInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getIpInfoStatisticsInfo();
            return (IpInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<SoftwareAttackInfo> getSoftwareAttackInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getSoftwareAttackStatisticsInfo();
            return (SoftwareAttackInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    public CompletableFuture<PowerConsumptionInfo> getPowerConsumptionInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getPowerConsumptionStatisticsInfo();
            return (PowerConsumptionInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    /**
     * There are 30 methods of this shape, one per class registered in the static block. Firing all
     * 30 at once from one caller fits in the pool plus its queue even on a single core: 3 threads
     * plus 32 queued gives 35 slots, which is at least 30. Rejection is therefore possible only
     * while other tasks are still outstanding.
     */
    public CompletableFuture<AccessSiteInfo> getAccessSiteInfoParserFuture() {
        return CompletableFuture.supplyAsync(() -> {
            String xml = DeviceStatisticsManagerWrapper.getAccessSiteStatisticsInfo();
            return (AccessSiteInfo) xStream.fromXML(xml);
        }, THREAD_EXECUTOR);
    }

    /**
     * Returns the single instance that Holder creates lazily. The JVM initializes Holder once and
     * thread-safely on the first call, so the pool is only created when it is first needed. The
     * implicit public constructor still allows other instances; each of those starts its own pool
     * but shares the static XStream.
     */
    public static DeviceStatisticsParserProvider getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final DeviceStatisticsParserProvider INSTANCE = new DeviceStatisticsParserProvider();
    }
}
